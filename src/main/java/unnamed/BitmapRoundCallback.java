/*
 * Receives each filtered bitmap from GPUImage, adds a rounded-corner copy to a shared list and
 * then recycles the unrounded original.
 */
package unnamed;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.ArrayList;

class BitmapRoundCallback implements GPUImage.ResponseListener<Bitmap> {
	private final ArrayList results;

	BitmapRoundCallback(ArrayList list) {
		this.results = list;
	}

    @Override
    public void response(Bitmap bitmap) {
		// Rounding has to happen before the recycle below, because it draws from the original's
		// pixels.
		Bitmap rbitmap = ImageFilters.roundCorners(bitmap);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
        results.add(rbitmap);
    }
}
