/*
 * Receives each filter that FilterFactory.dispatchFilter builds for a menu index.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface FilterCallback 
{
	public void onFilterReady(GPUImageFilter filter);
	
}
