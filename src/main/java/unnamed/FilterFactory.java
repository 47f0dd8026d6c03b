/*
 * Turns a menu index or a filter type into a ready GPUImage filter and hands it to a
 * FilterCallback. dispatchFilter maps each index to a type and calls createFilter, which builds
 * that type with fixed parameters. Some types need extra data: the tone curve reads a raw
 * resource, and the blend types take a second input bitmap. That bitmap is either
 * DrawActivity.sourceBitmap or a fresh decode of DrawActivity.filterBitmapResId. Resource decodes
 * share the static lastBitmap, so only the newest decoded blend bitmap is kept, and each new
 * decode recycles the one before it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.pic.tone.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds GPUImageFilter instances with fixed parameters for each FilterType, and maps a numeric
 * menu index to a type in dispatchFilter.
 */
public class FilterFactory 
{
	/**
	 * Holds the bitmap that instantiateBitmapFilter decoded most recently, which is the one handed
	 * to the newest resource blend filter. It is static, so every factory instance shares it.
	 */
	static Bitmap lastBitmap = null;
	
	
	/**
	 * Builds a new filter on every call. A type with no case here throws IllegalStateException,
	 * and the blend cases return null when reflective construction fails.
	 */
	private GPUImageFilter createFilter(Context context, FilterType filterType)
	{
		GPUImageFilter filter;
		
		switch(filterType)
		{
		case CONTRAST:
			// GPUImage treats a contrast of 1.0 as unchanged, so 1.3 raises contrast by 30
			// percent.
			filter = new GPUImageContrastFilter(1.3f);
			break;
		case GAMMA:
			// A gamma of 1.0 is neutral, so 0.3 lifts the midtones strongly.
			filter = new GPUImageGammaFilter(0.3f);
			break;
		case BRIGHTNESS:
			// Brightness is added to each channel, with 0 meaning no change, so a channel value of
			// 0.5 becomes 0.7.
			filter = new GPUImageBrightnessFilter(0.2f);
            break;
		case SEPIA:
			filter = new GPUImageSepiaToneFilter();
			break;
		case THREE_X_THREE_CONVOLUTION:
			filter = new GPUImage3x3ConvolutionFilter();
			// The kernel is read row by row. Its weights sum to 2.3, so a flat area of value 0.2
			// becomes 0.46, and any value above about 0.435 clamps to white. The left and right
			// columns also add a horizontal edge response.
			float[] kernel = new float[] {
					-1.0f, 0.0f, 1.0f, 
					-2.0f, 2.3f, 2.0f, 
					-1.0f, 0.0f, 1.0f
			};
			
			((GPUImage3x3ConvolutionFilter) filter).setConvolutionKernel(kernel);
			break;
		case FILTER_GROUP:
			// The group runs its filters in list order (contrast, then color matrix, then
			// grayscale), each with the library's default settings.
			List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
			filters.add(new GPUImageContrastFilter());
			filters.add(new GPUImageColorMatrixFilter());
			filters.add(new GPUImageGrayscaleFilter());
			
			filter = new GPUImageFilterGroup(filters);
			break;
		case SOBEL_EDGE_DETECTION:
			filter = new GPUImageSobelEdgeDetectionFilter();
			break;
		case EMBOSS:
			filter= new GPUImageEmbossFilter();
			break;
		case POSTERIZE:
			filter = new GPUImagePosterizeFilter();
			break;
		case GRAYSCALE:
			filter = new GPUImageGrayscaleFilter();
			break;
		case SHARPEN:
			// A sharpness of 0 is neutral, and 1.6 sharpens clearly.
			filter= new GPUImageSharpenFilter(1.6f);
			break;
		case PIXELATION:
			filter= new GPUImagePixelationFilter();
			break;
				
		case HUE:
			// The hue is rotated by 50 degrees around the color wheel.
			filter= new GPUImageHueFilter(50.0f);
			break;
		case EXPOSURE:
			// An exposure of 0 is neutral, and +0.5 brightens by about half a stop.
			filter= new GPUImageExposureFilter(0.5f);
			break;
		
		case SATURATION:
			// A saturation of 1.0 is unchanged, so 1.5 makes colors half again as saturated.
			filter= new GPUImageSaturationFilter(1.5f);
			break;
		
		case INVERT:
			filter = new GPUImageColorInvertFilter();
			break;
			
		case HIGHLIGHT_SHADOW:
			// The arguments are shadows and then highlights. A highlights value of 1.0 is neutral,
			// so only the shadows are lifted.
			filter= new GPUImageHighlightShadowFilter(0.5f, 1.0f);
			break;
		case RED:
			// Each argument multiplies one channel, in red, green, blue order. Here red 0.4
			// becomes 0.6, while green and blue stay at 1.0 times their value.
			filter=new GPUImageRGBFilter(1.5f,1.0f,1.0f);
			break;
		case GREEN:
			filter=new GPUImageRGBFilter(1.0f,1.5f,1.0f);
			break;
		case BLUE:
			filter=new GPUImageRGBFilter(1.0f,1.0f,1.5f);
			break;
		case MONOCHROME:
			// Full intensity with an RGBA tint. The fourth value is alpha.
			filter = new GPUImageMonochromeFilter(1.0f, new float[] {0.6f, 0.45f, 0.3f, 1.0f});
			break;
			
		case OPACITY:
			// The alpha of every pixel is multiplied by 0.5.
			filter = new GPUImageOpacityFilter(0.5f);
			break;
		case WHITE_BALANCE:
			// Temperature comes first, then tint. A tint of 0 adds no green or magenta shift.
			filter = new GPUImageWhiteBalanceFilter(3000.0f, 0.0f);
			break;
			
		case VIGNETTE:
			// The vignette centre uses normalized coordinates, so 0.5, 0.5 is the middle of the
			// image. With a black color, darkening starts at 0.3 of the distance from the centre
			// and is full at 0.75.
			PointF centerPoint = new PointF();
			centerPoint.x = 0.5f;
			centerPoint.y = 0.5f;
			filter = new GPUImageVignetteFilter(centerPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
			break;
		case TONE_CURVE:
			filter = new GPUImageToneCurveFilter();
			// The curve points come from a raw resource, which is opened as a stream and passed
			// straight to the filter.
			InputStream is = context.getResources().openRawResource(R.raw.tone_cuver_sample);
			
			((GPUImageToneCurveFilter) filter).setFromCurveFileInputStream(is);
			
			break;
			
		case BLEND_SOURCE_OVER:
			// The second input is a fresh decode of DrawActivity.filterBitmapResId, which replaces
			// lastBitmap.
			filter=instantiateBitmapFilter(context,GPUImageSourceOverBlendFilter.class);
			break;
		case BLEND_OVERLAY:
			filter=instantiateBitmapFilter(context,GPUImageOverlayBlendFilter.class);
			break;
		case BLEND_COLOR:
			// The second input is DrawActivity.sourceBitmap rather than a decoded resource, so
			// this case leaves lastBitmap untouched.
			filter=instantiateFilter(context,GPUImageColorBlendFilter.class);
			break;
		// This uses the same GPUImageOverlayBlendFilter class as BLEND_OVERLAY, with the same
		// DrawActivity.filterBitmapResId bitmap.
		case BLEND_VINTAGE:
			filter=instantiateBitmapFilter(context,GPUImageOverlayBlendFilter.class);
			break;
		default:
			// This is reached for any FilterType value that has no case above.
			throw new IllegalStateException("No filter of that type!");
		}
		
		return filter;
	}
	
	public GPUImageFilter createDefaultFilter(Context context){
		
		// Color blend is the default, so the filter's second input is whatever
		// DrawActivity.sourceBitmap holds at the time of this call.
		return createFilter(context,FilterType.BLEND_COLOR);
		
	}
	
	/**
	 * The context parameter is not read here. The second input always comes from the static
	 * DrawActivity.sourceBitmap.
	 */
	private GPUImageFilter instantiateFilter(Context context,Class<? extends GPUImageTwoInputFilter> clazz) {
		GPUImageTwoInputFilter result = null;

		try {
			// newInstance needs an accessible no-argument constructor. If it throws, the exception
			// is caught below and null is returned.
			result = clazz.newInstance();
			
			result.setBitmap(DrawActivity.sourceBitmap);

		} catch (Exception e) {
			// Failures are only printed. If construction failed, the caller gets null, and
			// dispatchFilter would pass that null to the callback.
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Each call decodes a new copy of the DrawActivity.filterBitmapResId drawable and makes it the
	 * shared lastBitmap.
	 */
	private static GPUImageFilter instantiateBitmapFilter(Context context,Class<? extends GPUImageTwoInputFilter> clazz) {
            GPUImageTwoInputFilter result = null;

            try {
                       result = clazz.newInstance();
                       // The old bitmap is kept aside before lastBitmap is overwritten. If
                       // decoding throws, the catch is reached before the recycle, so the old
                       // bitmap survives.
                       Bitmap previousBitmap = lastBitmap;
                       // decodeResource scales the image to the density of the context's
                       // resources.
                       lastBitmap = BitmapFactory.decodeResource(context.getResources(), DrawActivity.filterBitmapResId);
                       
                     // The new bitmap reaches the filter before the old one is recycled, so the
                     // filter built by this call never receives a recycled bitmap.
                     result.setBitmap(lastBitmap);
                      
                       // free the previously decoded blend bitmap
                       if( (previousBitmap != null) && (!previousBitmap.isRecycled()) ){
                               previousBitmap.recycle();
                               // This asks the VM to collect soon so the released pixel memory can
                               // be reused. The VM may ignore the request.
                               System.gc();
                        }
                       
            } catch (Exception e) {
                       e.printStackTrace();
            }

            return result;
      }
	
	/**
	 * Indexes 0 to 19 each build one filter and pass it to the callback on the calling thread. Any
	 * other index returns without calling the callback, so the caller gets no signal. For example,
	 * 6 gives EXPOSURE at +0.5. The case order fixes which index means which filter, so inserting
	 * an entry shifts every later index.
	 */
	public void dispatchFilter(int index, Context context, FilterCallback callback){
			
		switch(index){
		case 0: callback.onFilterReady(createFilter(context, FilterType.GRAYSCALE));break;
		case 1: callback.onFilterReady(createFilter(context, FilterType.INVERT));break;
		case 2: callback.onFilterReady(createFilter(context, FilterType.PIXELATION));break;
		case 3: callback.onFilterReady(createFilter(context, FilterType.SHARPEN));break;
		case 4: callback.onFilterReady(createFilter(context, FilterType.EMBOSS));break;
		case 5: callback.onFilterReady(createFilter(context, FilterType.POSTERIZE));break;
		case 6: callback.onFilterReady(createFilter(context, FilterType.EXPOSURE));break;
		case 7: callback.onFilterReady(createFilter(context, FilterType.HIGHLIGHT_SHADOW));break;
		case 8: callback.onFilterReady(createFilter(context, FilterType.MONOCHROME));break;
		case 9: callback.onFilterReady(createFilter(context, FilterType.OPACITY));break;
		case 10: callback.onFilterReady(createFilter(context, FilterType.RED));break;
		case 11: callback.onFilterReady(createFilter(context, FilterType.GREEN));break;
		case 12: callback.onFilterReady(createFilter(context, FilterType.BLUE));break;
		case 13: callback.onFilterReady(createFilter(context, FilterType.WHITE_BALANCE));break;
		case 14: callback.onFilterReady(createFilter(context, FilterType.VIGNETTE));break;
		case 15: callback.onFilterReady(createFilter(context, FilterType.TONE_CURVE));break;
		case 16: callback.onFilterReady(createFilter(context, FilterType.SEPIA));break;
		case 17: callback.onFilterReady(createFilter(context, FilterType.GAMMA));break;
		case 18: callback.onFilterReady(createFilter(context, FilterType.CONTRAST));break;
		// Index 19 decodes a blend bitmap, which replaces lastBitmap and recycles the previous
		// one.
		case 19: callback.onFilterReady(createFilter(context, FilterType.BLEND_OVERLAY));break;
		
		default: break;	
		
		
		}
	}
		
		
	
}
