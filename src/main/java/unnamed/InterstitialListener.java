/*
 * Ad callback bound to one ActionSend_Activity; on load it reads the activity's interstitial
 * through ActionSend_Activity.getInterstitialAd and shows it.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.ActionSend_Activity;

/**
 * Shows the share screen's interstitial as soon as it loads.
 */
public class InterstitialListener extends AdListener {
	final ActionSend_Activity activity;

	public InterstitialListener(final ActionSend_Activity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onAdLoaded() {
		// The ad is looked up again on each call rather than kept in a field.
		if (ActionSend_Activity.getInterstitialAd(activity).isLoaded()) {
			ActionSend_Activity.getInterstitialAd(activity).show();
		}
	}
}
