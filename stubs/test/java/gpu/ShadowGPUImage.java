// Stand-in for GPUImage's off-screen rendering under Robolectric, where OpenGL does not exist:
// the renderer is not rebuilt; each rendering hands back a copy of the image it is given.
package gpu;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

	@Implementation
	protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
		// No filter is drawn: unlike GPUImage, the copy keeps the input's pixels.
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (recycle) {
			bitmap.recycle();
		}
		return copy;
	}

	@Implementation
	protected static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
			GPUImage.ResponseListener<Bitmap> listener) {
		for (int i = 0; i < filters.size(); i++) {
			listener.response(bitmap.copy(Bitmap.Config.ARGB_8888, true));
		}
	}
}
