/*
 * Same show-on-load handling for MainActivity's result interstitial, reached through getResultAd
 * instead of getStartAd.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.MainActivity;

public class MainSecondaryAdListener extends AdListener {
	final MainActivity activity;

	public MainSecondaryAdListener(final MainActivity context) {
		super();
		this.activity = context;
	}

	public void onAdLoaded() {
		if (MainActivity.getResultAd(activity).isLoaded()) {
			MainActivity.getResultAd(activity).show();
		}
	}
}
