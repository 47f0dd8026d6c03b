/*
 * Shows the collage screen's interstitial ad as soon as it finishes loading; CollageSaveTask
 * registers it right after requesting the ad.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.collage.CollageActivity;

class CollageAdListener extends AdListener {
	final CollageSaveTask saveTask;

	CollageAdListener(CollageSaveTask task) {
		saveTask = task;
	}

	public void onAdLoaded() {

		if (CollageActivity.getInterstitialAd(saveTask.activity).isLoaded()) {
			CollageActivity.getInterstitialAd(saveTask.activity).show();
		}
	}
}
