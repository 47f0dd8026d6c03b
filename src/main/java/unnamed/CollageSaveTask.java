package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.evnonex.artstudio.ActionSend_Activity;
import com.evnonex.artstudio.collage.CollageActivity;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import java.io.File;
import java.util.UUID;

/**
 * Captures the collage view as a bitmap in the background and saves it. It then opens a share or
 * send screen chosen by AppState.mode.
 */
public class CollageSaveTask extends AsyncTask<Void, Void, Void> {
	Uri outputUri;
	final CollageActivity activity;
	ProgressDialog progressDialog;

	@Override
	protected Void doInBackground(Void... params) {
		return this.renderCollage(params);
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
		// Caching is turned on here, on the UI thread, so getDrawingCache in renderCollage returns
		// a bitmap.
		activity.drawingView = activity.parentLayout.findViewById(R.id.capture);
		activity.drawingView.setDrawingCacheEnabled(true);
		super.onPreExecute();
	}

	protected Void renderCollage(Void... arg0) {
		activity.collageBitmap = activity.drawingView.getDrawingCache();
		String fileName;
		// Mode 1 saves under "PicTune" and mode 21 under "Temp". Any other mode saves nothing, and
		// outputUri stays null.
		switch (AppState.mode) {
		case 1:			 
			fileName = UUID.randomUUID().toString();
			CollageActivity.saveBitmap(activity, fileName, "PicTune", 100, activity.collageBitmap);
			// outputUri is set only if the file at lastSavedPath exists.
			File fileOut = new File(activity.lastSavedPath);
			if (fileOut.exists()) {
				outputUri = Uri.fromFile(fileOut);
			}
			break;
		case 21:
			fileName = UUID.randomUUID().toString();
			CollageActivity.saveBitmap(activity, fileName, "Temp", 100, activity.collageBitmap);
			fileOut = new File(activity.lastSavedPath);
			if (fileOut.exists()) {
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
