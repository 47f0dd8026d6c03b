/*
 * Runs the save on a background thread behind a progress dialog that cannot be cancelled:
 * onPreExecute shows it, doInBackground hands off to saveBitmap, and onPostExecute hands off to
 * handleSavedUri, which dismisses it. The saved path is also written to activity.tempFilePath from
 * the worker thread. Any exception or OutOfMemoryError during the save becomes a null result.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.artstudio.collage.CollageActivity;

import java.io.File;

/**
 * Saves the double-tapped bitmap and opens the saved file in the image editor. A null result shows
 * an error toast instead.
 */
public class CollageEditImageTask extends AsyncTask<Void, Void, Uri>{
	ProgressDialog progressDialog;
	final CollageActivity activity;
	/**
	 * Kept as a field so that handleSavedUri opens the same URI that saveBitmap returned.
	 */
	Uri outputUri = null;
	Bitmap bitmap = null;

	@Override
	protected Uri doInBackground(Void... params) {
		return this.saveBitmap(params);
	}

	@Override
	protected void onPostExecute(Uri result) {
		this.handleSavedUri(result);
	}

	public CollageEditImageTask(final CollageActivity context, Bitmap bitmap) {
		super();
		this.activity = context;
		this.bitmap= bitmap;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading...");
		progressDialog.setCancelable(false);
		super.onPreExecute();
	}

	protected Uri saveBitmap(Void... arg0) {
		try {

			// Nothing is saved while the shared cache is unset.
			if (CollageActivity.cachedBitmaps == null) {
				return null;
			}

			// Passes quality 100 to saveImage; the path it returns is checked for an existing file
			// before the URI is built.
			activity.tempFilePath = activity.saveImage(100, bitmap);
			File fileOut = new File(activity.tempFilePath);
			// outputUri stays null if no file was written, and handleSavedUri reports that as an
			// error.
			if (fileOut.exists()) {
				outputUri = Uri.fromFile(fileOut);
			}

		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
		return outputUri;
	}

	protected void handleSavedUri(Uri result) {
		if (result != null) {
			CollageActivity.openImageEditor(activity, outputUri);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"No image selected.Please try again.", Toast.LENGTH_SHORT).show();
		}
		// The dialog closes on both paths, after the editor is opened or the toast is shown.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}
}
