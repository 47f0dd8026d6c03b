/*
 * Restores the top of the undo stack as the effect layer. The background step resizes that bitmap
 * and a copy of effectBitmap to the activity's target size. onPostExecute then replaces
 * effectBitmap with the resized preview, redraws the effect layer from the restored bitmap,
 * refreshes the image views and recycles both temporaries.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.evnonex.artstudio.colorsplash.DrawActivity;

public class HistoryTask extends AsyncTask<Void, Void, Void> {
	final DrawActivity activity;
	Bitmap preview = null;
	Bitmap restoredLayer = null;
	ProgressDialog progressDialog;

	public HistoryTask(DrawActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading...");
		progressDialog.setCancelable(true);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Any exception or out-of-memory here leaves the field that was not yet set null, and
			// onPostExecute skips the update that depends on it.
			restoredLayer = DrawActivity.resizeBitmap(activity.undoStack.peek(), 1, DrawActivity.getTargetSize(activity));
			preview = DrawActivity.resizeBitmap(activity.effectBitmap.copy(Bitmap.Config.ARGB_8888, true), 1, DrawActivity.getTargetSize(activity));														
		} catch (Exception e) {
			
		} catch (OutOfMemoryError err) {
			
		}		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		if (preview != null) {
			// effectBitmap gets its own copy because preview is recycled right below.
			activity.effectBitmap = preview.copy(preview.getConfig(), true);
		}
		if (preview != null && !preview.isRecycled()) {
			preview.recycle();
			preview = null;
			System.gc();
		}
		if (restoredLayer != null) {
			if (activity.effectLayer != null && !activity.effectLayer.isRecycled()) {
				activity.effectLayer.recycle();
				activity.effectLayer = null;
				System.gc();
			}
			activity.effectLayer = Bitmap.createBitmap(activity.imageWidth, activity.imageHeight, Bitmap.Config.ARGB_8888);
			activity.effectCanvas = new Canvas();
			activity.effectCanvas.setBitmap(activity.effectLayer);
			// The restored bitmap is drawn at the origin onto a fresh canvas of the image's size,
			// and is recycled afterwards.
			activity.effectCanvas.drawBitmap(restoredLayer, 0, 0, null);			
			if (activity.currentMode == 2) {				
				activity.bottomImageView.setImageBitmap(activity.effectBitmap);
			}
			activity.topImageView.setImageBitmap(activity.effectLayer);
		}
		if (restoredLayer != null && !restoredLayer.isRecycled()) {
			restoredLayer.recycle();
			restoredLayer = null;
			System.gc();
		}
		super.onPostExecute(result);
	}
}
