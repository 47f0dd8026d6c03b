/*
 * Flattens the bottom and top image views into one bitmap off the main thread and adds a copy to
 * the activity's history. Each view's drawable must be a BitmapDrawable. Both are drawn at the
 * origin, top over bottom, onto a canvas sized to the activity's image dimensions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.evnonex.artstudio.colorsplash.DrawActivity;

public class MergeLayersTask extends AsyncTask<Void, Void, Void> {
	final DrawActivity activity;
	Bitmap result;

	public MergeLayersTask(DrawActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		result = null;
		System.gc();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Bitmap bitmap1 = ((BitmapDrawable) activity.bottomImageView.getDrawable()).getBitmap();
			Bitmap bitmap2 = ((BitmapDrawable) activity.topImageView.getDrawable()).getBitmap();
			result = Bitmap.createBitmap(activity.imageWidth, activity.imageHeight, Bitmap.Config.ARGB_8888);
			activity.mergeCanvas = new Canvas();
			activity.mergeCanvas.setBitmap(result);
			activity.mergeCanvas.drawBitmap(bitmap1, 0, 0, null);
			activity.mergeCanvas.drawBitmap(bitmap2, 0, 0, null);
		} catch (OutOfMemoryError e) {			
			e.printStackTrace();
			Runtime.getRuntime().gc();
			System.gc();
		} catch (Exception e) {											
			e.printStackTrace();
			Runtime.getRuntime().gc();
			System.gc();
		}  
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		if (result != null) {
			activity.addToHistory(Bitmap.createBitmap(result));
		}
		Runtime.getRuntime().gc();
		System.gc();
	}
}
