/*
 * Installs a ready GPU filter on the activity and asks its image renderer to redraw, so the
 * preview shows the new filter.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import com.evnonex.artstudio.colorsplash.DrawActivity;

public class FilterApplyListener implements FilterCallback {

	final DrawActivity activity;

	public FilterApplyListener(DrawActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onFilterReady(GPUImageFilter filter) {
		activity.setFilter(filter);
		DrawActivity.getImageRenderer(activity).requestRender();			
	}

}
