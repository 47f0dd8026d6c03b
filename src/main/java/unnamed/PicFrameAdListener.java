/*
 * Ad callback bound to one PicFrameGrid. It reads the grid's interstitial through
 * PicFrameGrid.getInterstitialAd on each use instead of keeping it.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.picframe.PicFrameGrid;

public class PicFrameAdListener extends AdListener 
{
	final PicFrameGrid grid;

	public PicFrameAdListener(PicFrameGrid grid) 
	{
		super();
		this.grid = grid;
	}

	/**
	 * Shows the interstitial as soon as it has loaded. The isLoaded check keeps show from being
	 * called on an ad that is not ready.
	 */
	@Override
	public void onAdLoaded() 
	{
		if (PicFrameGrid.getInterstitialAd(grid).isLoaded()) 
		{
			PicFrameGrid.getInterstitialAd(grid).show();
		}
	}
	
}
