/*
 * Builds effect previews in one batch. createThumbnails makes one filter for each index from 0 to
 * 23 through EffectLoader and hands the list and the sample to
 * GPUImage.getBitmapForMultipleFilters. A new EffectUtils receives each rendered bitmap through
 * response and appends it to the list the caller passed in.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Renders the sample picture once per effect (0 to 23, in EffectLoader's order) and collects the
 * results as the effect thumbnails.
 */
public class EffectUtils implements GPUImage.ResponseListener<Bitmap> {
	private final ArrayList<Bitmap> thumbnails;

	EffectUtils(ArrayList<Bitmap> thumbnails) {
		this.thumbnails = thumbnails;
	}

	/**
	 * Appends 24 new bitmaps to thumbnails; sample may be recycled afterwards. currentFilter is not
	 * used.
	 */
	public static void createThumbnails(Bitmap sample, GPUImageFilter currentFilter, ArrayList<Bitmap> thumbnails) {
		List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		for (int i = 0; i < 24; i++) {
			filters.add(EffectLoader.create(i, null));
		}
		GPUImage.getBitmapForMultipleFilters(sample, filters, new EffectUtils(thumbnails));
	}

	@Override
	public void response(Bitmap bitmap) {
		// The list is never cleared here, so entries from an earlier call stay in front of the new
		// ones.
		thumbnails.add(bitmap);
	}
}
