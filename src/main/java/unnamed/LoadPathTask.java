/*
 * Loads the shared image in three stages. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground calls the activity's static helpers in a fixed order. onPostExecute dismisses the
 * dialog and then either stores and shows the bitmap or reports the failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.artstudio.ActionSend_Activity;

/**
 * Decodes the shared image at path off the UI thread, turned by its EXIF orientation and sized to
 * the screen width, then shows it; nothing decoded finishes the activity.
 */
public class LoadPathTask extends AsyncTask<Void, Void, Bitmap> {
	final ActionSend_Activity activity;
	final String path;
	ProgressDialog progressDialog;

	public LoadPathTask(final ActionSend_Activity context, String path) {
		super();
		this.activity = context;
		this.path = path;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading image...");
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			float rotation = ActionSend_Activity.readExifRotation(activity, path);
			// Runs before the decode, with the activity's screenWidth; any value it returns is not
			// read here.
			ActionSend_Activity.computeTargetSize(activity, path, activity.screenWidth);
			return ActionSend_Activity.decodeScaledBitmap(activity, path, rotation);
		} catch (Exception | OutOfMemoryError e) {
			// OutOfMemoryError is caught here too, so a huge image ends in the same toast and
			// finish as an unreadable one.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		progressDialog.dismiss();
		if (result == null) {
			Toast.makeText(activity.getApplicationContext(), "Image format not supported.", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			activity.bitmap = result;
			activity.mainImage.setImageBitmap(result);
		}
	}
}
