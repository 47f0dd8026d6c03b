/*
 * Connects EffectLoader to the editor: onFilterReady passes the filter straight to
 * ImageRemake.setCurrentFilter, including the null that comes back for an unknown effect number.
 */
package unnamed;

import com.evnonex.imageremaker.ImageRemake;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Receives the effect built by EffectLoader and makes it the editor's current filter.
 */
public class EffectLoadListener {
	final ImageRemake remake;

	public EffectLoadListener(ImageRemake remake) {
		this.remake = remake;
	}

	public void onFilterReady(GPUImageFilter filter) {
		remake.setCurrentFilter(filter);
	}
}
