package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.pic.tone.R;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds Filter instances with fixed parameters for each FilterType, and maps a numeric menu index
 * to a type in dispatchFilter.
 */
public class FilterFactory 
{
	/**
	 * The most recently decoded blend bitmap. It is static, so all factory instances share it, and
	 * each new decode recycles the previous one.
	 */
	static Bitmap lastBitmap = null;
	
	
	/**
	 * Only the context-dependent cases (TONE_CURVE and the blend types) use context. Any type
	 * without a case here reaches default and throws.
	 */
	private Filter createFilter(Context context, FilterType filterType)
	{
		Filter filter;
		
		switch(filterType)
		{
		case CONTRAST:
			filter = new ContrastFilter(1.3f);
			break;
		case GAMMA:
			filter = new GammaFilter(0.3f);
			break;
		case BRIGHTNESS:
			filter = new BrightnessFilter(0.2f);
            break;
		case SEPIA:
			filter = new SepiaFilter();
			break;
		case THREE_X_THREE_CONVOLUTION:
			filter = new ConvolutionFilter();
			// This is a 3x3 kernel in row order. Its weights sum to 2.3 (-1+1-2+2.3+2-1+1), not 1.
			float[] kernel = new float[] {
					-1.0f, 0.0f, 1.0f, 
					-2.0f, 2.3f, 2.0f, 
					-1.0f, 0.0f, 1.0f
			};
			
			((ConvolutionFilter) filter).setConvolutionKernel(kernel);
			break;
		case FILTER_GROUP:
			List<Filter> filters = new LinkedList<Filter>();
			filters.add(new ContrastFilter());
			filters.add(new ColorAdjustFilter());
			filters.add(new GrayscaleFilter());
			
			filter = new FilterGroup(filters);
			break;
		case SOBEL_EDGE_DETECTION:
			filter = new SobelEdgeFilter();
			break;
		case EMBOSS:
			filter= new EmbossFilter();
			break;
		case POSTERIZE:
			filter = new PosterizeFilter();
			break;
		case GRAYSCALE:
			filter = new GrayscaleFilter();
			break;
		case SHARPEN:
			filter= new SharpenFilter(1.6f);
			break;
		case PIXELATION:
			filter= new PixelationFilter();
			break;
				
		case HUE:
			filter= new HueFilter(50.0f);
			break;
		case EXPOSURE:
			filter= new ExposureFilter(0.5f);
			break;
		
		case SATURATION:
			filter= new SaturationFilter(1.5f);
			break;
		
		case INVERT:
			filter = new InvertFilter();
			break;
			
		case HIGHLIGHT_SHADOW:
			filter= new HighlightShadowFilter(0.5f, 1.0f);
			break;
		case RED:
			filter=new RgbFilter(1.5f,1.0f,1.0f);
			break;
		case GREEN:
			filter=new RgbFilter(1.0f,1.5f,1.0f);
			break;
		case BLUE:
			filter=new RgbFilter(1.0f,1.0f,1.5f);
			break;
		case MONOCHROME:
			filter = new MonochromeFilter(1.0f, new float[] {0.6f, 0.45f, 0.3f, 1.0f});
			break;
			
		case OPACITY:
			filter = new OpacityFilter(0.5f);
			break;
		case WHITE_BALANCE:
			filter = new WhiteBalanceFilter(3000.0f, 0.0f);
			break;
			
		case VIGNETTE:
			PointF centerPoint = new PointF();
			centerPoint.x = 0.5f;
			centerPoint.y = 0.5f;
			filter = new VignetteFilter(centerPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
			break;
		case TONE_CURVE:
			filter = new ToneCurveFilter();
			// The curve is read from a raw resource, so context must be non-null for this type.
			InputStream is = context.getResources().openRawResource(R.raw.tone_cuver_sample);
			
			((ToneCurveFilter) filter).loadToneCurve(is);
			
			break;
			
		case BLEND_SOURCE_OVER:
			filter=instantiateBitmapFilter(context,SourceOverBlendFilter.class);
			break;
		case BLEND_OVERLAY:
			filter=instantiateBitmapFilter(context,OverlayBlendFilter.class);
			break;
		case BLEND_COLOR:
			// Unlike the other blend types, this blends against DrawActivity.sourceBitmap rather
			// than a decoded resource.
			filter=instantiateFilter(context,ColorBlendFilter.class);
			break;
		// This uses the same OverlayBlendFilter class as BLEND_OVERLAY, with the same
		// DrawActivity.filterBitmapResId bitmap.
		case BLEND_VINTAGE:
			filter=instantiateBitmapFilter(context,OverlayBlendFilter.class);
			break;
		default:
			throw new IllegalStateException("No filter of that type!");
		}
		
		return filter;
	}
	
	/**
	 * The default filter blends with whatever DrawActivity.sourceBitmap holds at the moment of
	 * this call.
	 */
	public Filter createDefaultFilter(Context context){
		
		return createFilter(context,FilterType.BLEND_COLOR);
		
	}
	
	/**
	 * Returns null if newInstance throws, because the exception is only printed. The context
	 * argument is not used.
	 */
	private Filter instantiateFilter(Context context,Class<? extends BitmapBlendFilter> clazz) {
		BitmapBlendFilter result = null;

		try {
			result = clazz.newInstance();
			
			result.setBitmap(DrawActivity.sourceBitmap);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * A new bitmap is decoded on every call. If newInstance throws, null is returned. If decoding
	 * or setBitmap throws, the instance is returned without a bitmap.
	 */
	private static Filter instantiateBitmapFilter(Context context,Class<? extends BitmapBlendFilter> clazz) {
            BitmapBlendFilter result = null;

            try {
                       result = clazz.newInstance();
                       // The old bitmap is recycled only after lastBitmap points at the new one.
                       // If decoding throws, lastBitmap still holds the old bitmap, and that
                       // bitmap is not recycled.
                       Bitmap BtmpToDelete = lastBitmap;
                       lastBitmap = BitmapFactory.decodeResource(context.getResources(), DrawActivity.filterBitmapResId);
                       
                     result.setBitmap(lastBitmap);
                      
                       // free the previously decoded blend bitmap
                       if( (BtmpToDelete != null) && (!BtmpToDelete.isRecycled()) ){
                               BtmpToDelete.recycle();
                               System.gc();
                        }
                       
            } catch (Exception e) {
                       e.printStackTrace();
            }

            return result;
      }
	
	/**
	 * Indices 0 to 19 each select one type, and the callback runs synchronously with the built
	 * filter. Any other index returns without calling the callback.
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
		// This is the only blend type reachable from the index menu. Each selection decodes a
		// fresh bitmap, and the filter can be null if instantiation fails.
		case 19: callback.onFilterReady(createFilter(context, FilterType.BLEND_OVERLAY));break;
		
		default: break;	
		
		
		}
	}
		
		
	
}
