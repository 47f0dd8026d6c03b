/*
 * Maps an effect number to a newly built GPUImage filter through a switch with a fixed strength
 * for each effect. load passes the result straight to EffectLoadListener on the calling thread.
 * The two picture effects go through withPicture, which decodes ImageRemake.selectedPictureId and
 * attaches it as the blend's second input, and loadedBitmap holds only one decoded picture at a
 * time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnonex.imageremaker.ImageRemake;
import com.pic.tone.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Builds the editor's effects by number and hands each to the listener at once. Numbers 0 to 23
 * follow the effect labels of the editor; 24 lays the picture ImageRemake.selectedPictureId over
 * the photo (vintage, overlay) and 25 draws it on top of the photo (frames).
 */
public class EffectLoader {

	/**
	 * The picture decoded for effects 24 and 25. Static, so the previous one is recycled when the
	 * next is decoded.
	 */
	public static Bitmap loadedBitmap = null;

	public static void load(int effectIndex, Context context, EffectLoadListener listener) {
		listener.onFilterReady(create(effectIndex, context));
	}

	/**
	 * A null context gives the tone curve without its curve file, and is not allowed for 24 and 25.
	 * Other numbers give null.
	 */
	static GPUImageFilter create(int effectIndex, Context context) {
		switch (effectIndex) {
		case 0: return new GPUImageGrayscaleFilter();
		case 1: return new GPUImageHueFilter(120.0f);
		case 2: return new GPUImageBrightnessFilter(0.25f);
		case 3: return new GPUImageSaturationFilter(1.8f);
		case 4: return new GPUImageContrastFilter(1.5f);
		// Effects 5, 6 and 7 each raise one channel by 40 percent: red, green and blue in turn.
		case 5: return new GPUImageRGBFilter(1.4f, 1.0f, 1.0f);
		case 6: return new GPUImageRGBFilter(1.0f, 1.4f, 1.0f);
		case 7: return new GPUImageRGBFilter(1.0f, 1.0f, 1.4f);
		case 8: return new GPUImageEmbossFilter(1.5f);
		case 9: return new GPUImageSharpenFilter(2.0f);
		case 10: return new GPUImagePosterizeFilter(6);
		case 11: return new GPUImageWhiteBalanceFilter(6500.0f, 0.0f);
		case 12: return new GPUImageExposureFilter(0.8f);
		case 13: return new GPUImageHighlightShadowFilter(0.6f, 0.8f);
		case 14: return new GPUImageMonochromeFilter(1.0f, new float[] {0.5f, 0.4f, 0.3f, 1.0f});
		case 15: return new GPUImageVignetteFilter();
		case 16:
			GPUImageToneCurveFilter tone = new GPUImageToneCurveFilter();
			if (context != null) {
				// The curve is read from a raw resource; without a context the filter keeps its
				// default curve.
				tone.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
			}
			return tone;
		case 17: return new GPUImageSepiaToneFilter();
		case 18: return new GPUImageGammaFilter(1.6f);
		case 19: return new GPUImageColorInvertFilter();
		case 20: return new GPUImagePixelationFilter();
		// A sharpening kernel: the centre weight of 5 minus the four neighbours sums to 1, so flat
		// areas keep their brightness.
		case 21: return new GPUImage3x3ConvolutionFilter(new float[] {0, -1, 0, -1, 5, -1, 0, -1, 0});
		case 22: return new GPUImageSobelEdgeDetectionFilter();
		// Three filters run in sequence as one: sepia, then contrast, then vignette.
		case 23: return new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(new GPUImageSepiaToneFilter(),
				new GPUImageContrastFilter(1.3f), new GPUImageVignetteFilter()));
		case 24: return withPicture(new GPUImageOverlayBlendFilter(), context);
		case 25: return withPicture(new GPUImageSourceOverBlendFilter(), context);
		default: return null;
		}
	}

	private static GPUImageFilter withPicture(GPUImageTwoInputFilter filter, Context context) {
		Bitmap previous = loadedBitmap;
		loadedBitmap = BitmapFactory.decodeResource(context.getResources(), ImageRemake.selectedPictureId);
		// The previous picture is recycled only after the new one has been decoded and attached to
		// this filter.
		filter.setBitmap(loadedBitmap);
		if (previous != null && !previous.isRecycled()) {
			previous.recycle();
		}
		return filter;
	}
}
