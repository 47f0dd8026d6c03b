package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.evnonex.artstudio.ActionSend_Activity;
import com.evnonex.artstudio.collage.CollageActivity;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import java.io.File;
import java.util.UUID;

/**
 * Captures the collage view as a bitmap on the UI thread and saves it in the background. It then
 * opens a share or send screen chosen by AppState.mode.
 */
public class CollageSaveTask extends AsyncTask<Void, Void, Void> {
	Uri outputUri;
	final CollageActivity activity;
	ProgressDialog progressDialog;

	@Override
	protected Void doInBackground(Void... params) {
		return this.saveCollage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.launchShare(result);
	}

	public CollageSaveTask(final CollageActivity context) {
		super();
		this.activity = context;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Creating the collage..");
		progressDialog.setCancelable(false);
		// Drops any old cache so the capture reflects the current layout.
		if (activity.drawingView != null) {
			activity.drawingView.destroyDrawingCache();
		}
		if (activity.bgGallery.getVisibility() == View.VISIBLE) {
			activity.bgGallery.setVisibility(View.GONE);
		}
		// The drawing cache draws the view, so it is turned on and built here, on the UI thread;
		// saveCollage only writes the bitmap.
		activity.drawingView = activity.parentLayout.findViewById(R.id.capture);
		activity.drawingView.setDrawingCacheEnabled(true);
		activity.collageBitmap = activity.drawingView.getDrawingCache();
		super.onPreExecute();
	}

	protected Void saveCollage(Void... arg0) {
		String fileName;
		// Mode 1 saves under "PicTune" and mode 21 under "Temp". Any other mode saves nothing, and
		// outputUri stays null.
		switch (AppState.mode) {
		case 1:			 
			fileName = UUID.randomUUID().toString();
			boolean saved = CollageActivity.saveBitmap(activity, fileName, "PicTune", 100, activity.collageBitmap);
			// outputUri is set only if the save succeeded and the file at lastSavedPath exists.
			File fileOut = new File(activity.lastSavedPath);
			if (saved && fileOut.exists()) {
				outputUri = Uri.fromFile(fileOut);
			}
			break;
		case 21:
			fileName = UUID.randomUUID().toString();
			saved = CollageActivity.saveBitmap(activity, fileName, "Temp", 100, activity.collageBitmap);
			fileOut = new File(activity.lastSavedPath);
			if (saved && fileOut.exists()) {
				outputUri = Uri.fromFile(fileOut);
			}
			break;
		default:
			break;
		}

		System.gc();
		return null;
	}

	protected void launchShare(Void result) {
		progressDialog.dismiss();
		// The interstitial starts loading here; CollageAdListener shows it once loaded.
		CollageActivity.getInterstitialAd(activity).loadAd(activity.adRequest);
		CollageActivity.getInterstitialAd(activity).setAdListener(new CollageAdListener(this));
		// In mode 1 or 21 a null outputUri means the save failed: no screen is started and the
		// collage stays open.
		if (outputUri == null && (AppState.mode == 1 || AppState.mode == 21)) {
			Toast.makeText(activity.getApplicationContext(), "Collage not saved.Please try again.",
					Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = null;
		// Mode 1 hands the file to Photoshare. Mode 21 hands it to ActionSend_Activity with
		// CLEAR_TOP, which brings an existing instance to the top.
		switch (AppState.mode) {
		case 1:
			i = new Intent(activity, Photoshare.class);
			i.setData(outputUri);
			activity.startActivity(i);
			break;
		case 21:
			i = new Intent(activity, ActionSend_Activity.class);
			i.setData(outputUri);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(i);
			break;
		default:
			break;
		}
		super.onPostExecute(result);
	}
}
