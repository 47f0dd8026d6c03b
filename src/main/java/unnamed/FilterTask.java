/*
 * Applies an effect on a background thread, then rebuilds the activity's effect bitmaps from the
 * renderer's output. onPreExecute shows a progress dialog and empties the undo history.
 * doInBackground calls applyEffect with the index. onPostExecute renders the source bitmap through
 * the current filter, redraws the effect layer, updates the image views for the current mode and
 * records the layer in history.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.evnonex.artstudio.colorsplash.DrawActivity;

public class FilterTask extends AsyncTask<Void, Void, Void> {
	final DrawActivity activity;
	Bitmap result = null;
	int filterIndex;

	ProgressDialog progressDialog;

	public FilterTask(DrawActivity activity, int filterIndex) {
		super();
		this.activity = activity;
		this.filterIndex = filterIndex;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "Loading...");
		progressDialog.setCancelable(true);
		// Undo history is emptied and its index reset to -1 before the effect runs.
		activity.undoStack.clear();
		activity.undoIndex = -1;
		System.gc();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Indexes 0 through 19 each call applyEffect with the same number; any other index skips
		// the effect, but onPostExecute still runs.
		switch (filterIndex) {
		case 0:
			activity.applyEffect(0);
			break;
		case 1:
			activity.applyEffect(1);
			break;
		case 2:
			activity.applyEffect(2);
			break;
		case 3:
			activity.applyEffect(3);
			break;		
		case 4:
			activity.applyEffect(4);
			break;
		case 5:
			activity.applyEffect(5);
			break;
		case 6:
			activity.applyEffect(6);
			break;
		case 7:
			activity.applyEffect(7);
			break;
		case 8:
			activity.applyEffect(8);
			break;
		case 9:
			activity.applyEffect(9);
			break;
		case 10:
			activity.applyEffect(10);
			break;
		case 11:
			activity.applyEffect(11);
			break;
		case 12:
			activity.applyEffect(12);
			break;
		case 13:
			activity.applyEffect(13);
			break;
		case 14:
			activity.applyEffect(14);
			break;
		case 15:
			activity.applyEffect(15);
			break;
		case 16:
			activity.applyEffect(16);
			break;
		case 17:
			activity.applyEffect(17);
			break;
		case 18:
			activity.applyEffect(18);
			break;
		case 19:
			activity.applyEffect(19);
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void a) {			   		
		progressDialog.dismiss();
		// temp keeps the previous result so it can be recycled after the new one is copied; in a
		// fresh task it is null.
		Bitmap temp = result;
		try {
			// A NullPointerException falls back to the unfiltered source bitmap. Out of memory
			// leaves result null, and the whole update below is skipped.
			result = DrawActivity.getImageRenderer(activity).getBitmapWithFilterApplied(activity.sourceBitmap);			
		} catch (NullPointerException e) {			
			result = activity.sourceBitmap;			
		} catch (OutOfMemoryError e) {
			result = null;
			System.gc();
		} catch (Exception e) {				
		}
		if (result != null) {
			if (activity.effectLayer != null && !activity.effectLayer.isRecycled()) {
				activity.effectLayer.recycle();
				activity.effectLayer = null;
				System.gc();
			}
			// The old effect layer is recycled first, then rebuilt at the image's size with the
			// result drawn at the origin.
			activity.effectLayer = Bitmap.createBitmap(activity.imageWidth, activity.imageHeight, Bitmap.Config.ARGB_8888);
			activity.effectCanvas = new Canvas();
			activity.effectCanvas.setBitmap(activity.effectLayer);
			activity.effectCanvas.drawBitmap(result, 0, 0, null);

			if (activity.effectBitmap != null && !activity.effectBitmap.isRecycled()) {
				activity.effectBitmap.recycle();
				activity.effectBitmap = null;
				System.gc();
			}

			// effectBitmap becomes a separate mutable copy, so it shares no pixels with result or
			// the layer.
			activity.effectBitmap = result.copy(result.getConfig(), true);

			if (temp != null && !temp.isRecycled()) {
				temp.recycle();
				System.gc();
			}
			if (activity.currentMode == 2) {				
				activity.bottomImageView.setImageBitmap(activity.effectBitmap);
			}
			// Mode 4 shows a blur of radius 10 of the layer in the bottom view. If blurring runs
			// out of memory, blurredBitmap stays null and the bottom view keeps its old image.
			if (activity.currentMode == 4) {				
				if (activity.blurredBitmap != null) {
					activity.blurredBitmap = null;
				}
				try {
					activity.blurredBitmap = activity.blurBitmap(activity.effectLayer, 10);
					activity.bottomImageView.setImageBitmap(activity.blurredBitmap);
				} catch (OutOfMemoryError e) {
				}
			}
			activity.topImageView.setImageBitmap(activity.effectBitmap);
			// History receives its own copy of the effect layer, not the result itself.
			activity.addToHistory(Bitmap.createBitmap(activity.effectLayer));
			Runtime.getRuntime().gc();
			System.gc();
		} else {
			Runtime.getRuntime().gc();
		}

		super.onPostExecute(a);
	}
}
