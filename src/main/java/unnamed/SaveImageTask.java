/*
 * Saves the activity's final image off the main thread and then acts on the saved Uri.
 * onPreExecute clears the container background, leaves edit mode and calls prepareForSave.
 * doInBackground builds the result bitmap and saves it. onPostExecute loads an interstitial ad
 * and, depending on AppState.mode, opens Photoshare with the Uri or hands the Uri back to the
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.photo.sharekit.Photoshare;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
	final DrawActivity activity;
	Uri savedUri = null;
	ProgressDialog progressDialog;
	Bitmap bitmap;
	
	public SaveImageTask(DrawActivity activity) {
		super();
	    this.activity = activity;	    
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading image...");
		progressDialog.setCancelable(false);				 					 
		activity.imageContainer.setBackgroundResource(0);
		activity.editMode = false;
		activity.prepareForSave();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			bitmap = activity.getResultBitmap();
			savedUri = DrawActivity.saveBitmap(activity, bitmap);			
		} catch (OutOfMemoryError e) {
			// Running out of memory leaves savedUri null, and onPostExecute reports that with a
			// toast.
			savedUri = null;
		}
		System.gc();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (savedUri != null) {
			DrawActivity.getInterstitialAd(activity).loadAd(activity.adRequest);
			DrawActivity.getInterstitialAd(activity).setAdListener(new InterstitialAdListener(this));
			Intent i;
			// Mode 4 opens the share screen, and mode 22 finishes with RESULT_OK and the Uri; any
			// other mode stays on this screen.
			switch (AppState.mode) {
			case 4:
				i = new Intent(activity, Photoshare.class);
				i.setData(savedUri);
				activity.startActivity(i);
				break;
			case 22:
				i = new Intent();
				i.setData(savedUri);
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
				break;
			default:
				break;
			}	
		} else {
			Toast.makeText(activity.getApplicationContext(), "Please free some memory.", Toast.LENGTH_SHORT).show();
		}
		progressDialog.dismiss();
		super.onPostExecute(result);
	}
}
