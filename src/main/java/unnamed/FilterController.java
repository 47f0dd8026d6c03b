/*
 * Maps a seekbar position onto one setter of the wrapped GPUImage filter. adjust turns progress
 * into a fraction p, and the first instanceof branch that matches picks the setter and its scale.
 * The filter is fixed at construction, so each controller serves exactly one filter.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Sets the main value of one effect from the seekbar's 0..100. Effects without such a value, and
 * a null filter, are left as they are.
 */
public class FilterController {
	private final GPUImageFilter filter;

	public FilterController(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void adjust(int progress) {
		// Values are not clamped: progress 150 gives p 1.5 and a hue of 540. At progress 50 (p
		// 0.5) hue is 180, brightness, sharpness and exposure are 0, white balance is 5500, pixel
		// size is 25.5 and posterize gets 2 + 15 = 17 levels, because the int cast truncates (p 1
		// gives 32 levels, p 0 gives 2).
		float p = progress / 100.0f;
		// Only the first matching branch runs, so a filter that subclasses a type tested earlier
		// gets that earlier branch.
		if (filter instanceof GPUImageHueFilter) {
			((GPUImageHueFilter) filter).setHue(p * 360.0f);
		} else if (filter instanceof GPUImageBrightnessFilter) {
			((GPUImageBrightnessFilter) filter).setBrightness(p - 0.5f);
		} else if (filter instanceof GPUImageSaturationFilter) {
			((GPUImageSaturationFilter) filter).setSaturation(p * 2.0f);
		} else if (filter instanceof GPUImageContrastFilter) {
			((GPUImageContrastFilter) filter).setContrast(p * 2.0f);
		} else if (filter instanceof GPUImageEmbossFilter) {
			((GPUImageEmbossFilter) filter).setIntensity(p * 4.0f);
		} else if (filter instanceof GPUImageSharpenFilter) {
			((GPUImageSharpenFilter) filter).setSharpness(p * 8.0f - 4.0f);
		} else if (filter instanceof GPUImagePosterizeFilter) {
			((GPUImagePosterizeFilter) filter).setColorLevels(2 + (int) (p * 30));
		} else if (filter instanceof GPUImageWhiteBalanceFilter) {
			((GPUImageWhiteBalanceFilter) filter).setTemperature(3000.0f + p * 5000.0f);
		} else if (filter instanceof GPUImageExposureFilter) {
			((GPUImageExposureFilter) filter).setExposure(p * 4.0f - 2.0f);
		} else if (filter instanceof GPUImageHighlightShadowFilter) {
			((GPUImageHighlightShadowFilter) filter).setShadows(p);
		} else if (filter instanceof GPUImageMonochromeFilter) {
			((GPUImageMonochromeFilter) filter).setIntensity(p);
		} else if (filter instanceof GPUImageVignetteFilter) {
			((GPUImageVignetteFilter) filter).setVignetteStart(p);
		} else if (filter instanceof GPUImageColorMatrixFilter) {
			((GPUImageColorMatrixFilter) filter).setIntensity(p);
		} else if (filter instanceof GPUImageGammaFilter) {
			((GPUImageGammaFilter) filter).setGamma(p * 3.0f);
		} else if (filter instanceof GPUImagePixelationFilter) {
			((GPUImagePixelationFilter) filter).setPixel(1.0f + p * 49.0f);
		} else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
			((GPUImageSobelEdgeDetectionFilter) filter).setLineSize(p * 5.0f);
		}
	}
}
