/*
 * Builds small filter previews. applyFilters sends one preview bitmap through a fixed list of
 * GPUImage filters, and each output goes to BitmapRoundCallback, which clips it with roundCorners
 * and collects it in the caller's list. roundCorners itself is a plain canvas routine that masks
 * any bitmap to a rounded rectangle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageFilters {

    static float roundRadius = 6.0F;
    static Bitmap filterBitmap = null;

    // Renders one thumbnail per preset filter and adds the rounded results to the given list
    static void applyFilters(final Bitmap filterPreview, GPUImageFilter currentFilter, ArrayList<Bitmap> thumbnails) {
	    List<GPUImageFilter> filterList = new LinkedList<>();
	    // The vignette is centred at the middle of the image; 0.5 is half the width and height in
	    // normalized coordinates.
	    PointF centerPoint = new PointF();
	    centerPoint.x = 0.5f;
	    centerPoint.y = 0.5f;

	    // Nineteen filters are queued. Each response adds one rounded bitmap to thumbnails, so
	    // entries arrive in the order the library delivers results.
	    filterList.add(new GPUImageGrayscaleFilter());
	    filterList.add(new GPUImageColorInvertFilter());
	    filterList.add(new GPUImagePixelationFilter());	    
	    filterList.add(new GPUImageSharpenFilter(1.6f));
	    filterList.add(new GPUImageBrightnessFilter());
	    filterList.add(new GPUImagePosterizeFilter());
	    filterList.add(new GPUImageExposureFilter(0.5F));
	    filterList.add(new GPUImageHighlightShadowFilter(0.5F, 1.0F));
	    filterList.add(new GPUImageMonochromeFilter(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F}));
	    filterList.add(new GPUImageOpacityFilter(1.0F));
	    // The three RGB filters each scale one channel by 1.5: red, then green, then blue.
	    filterList.add(new GPUImageRGBFilter(1.5F, 1.0F, 1.0F));
	    filterList.add(new GPUImageRGBFilter(1.0F, 1.5F, 1.0F));
	    filterList.add(new GPUImageRGBFilter(1.0F, 1.0F, 1.5F));
	    filterList.add(new GPUImageWhiteBalanceFilter(3000.0F, 0.0F));
	    filterList.add(new GPUImageVignetteFilter(centerPoint, new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F));	
	    filterList.add(new GPUImageToneCurveFilter());
	    filterList.add(new GPUImageSepiaToneFilter());
	    filterList.add(new GPUImageGammaFilter(0.3f));
	    filterList.add(new GPUImageContrastFilter(2.0f));
	    // The callback rounds, recycles and stores each bitmap that the library delivers.
	    GPUImage.getBitmapForMultipleFilters(filterPreview, filterList, new BitmapRoundCallback(thumbnails));
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size in which the source shows only inside a
	 * rounded rectangle with a fixed 12 px corner radius. The canvas starts fully transparent and
	 * an opaque rounded rectangle is drawn as a mask. SRC_IN then keeps source pixels only where
	 * the mask has alpha, so the corners stay transparent, and the mask color matters only for its
	 * alpha. The radius does not scale, so a 60 px thumbnail loses relatively more corner than a
	 * 600 px one.
	 */
	public static Bitmap roundCorners(Bitmap bitmap) {
		Bitmap rbitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(rbitmap);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return rbitmap;
	}
}
