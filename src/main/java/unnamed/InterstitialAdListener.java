/*
 * Shows the activity's interstitial ad as soon as it loads, checking isLoaded again before calling
 * show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.evnonex.artstudio.colorsplash.DrawActivity;

class InterstitialAdListener extends AdListener {
	final SaveImageTask task;

    InterstitialAdListener(SaveImageTask task) {
	        this.task = task;
    }

    @Override
    public void onAdLoaded() {
	    if (DrawActivity.getInterstitialAd(task.activity).isLoaded()) {
	    	DrawActivity.getInterstitialAd(task.activity).show();
	    }
    }
}
