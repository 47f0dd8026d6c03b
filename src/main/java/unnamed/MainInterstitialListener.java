/*
 * Shows MainActivity's start interstitial once it has loaded; if it does not report itself loaded,
 * it is not shown.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.MainActivity;

public class MainInterstitialListener extends AdListener {
	final MainActivity activity;

	public MainInterstitialListener(final MainActivity context) {
		super();
		this.activity = context;
	}
	
	@Override
	public void onAdLoaded() {
		if (MainActivity.getStartAd(activity).isLoaded()) {
			MainActivity.getStartAd(activity).show();
		}
			
	}
}
