// Stand-in for the ad service's interstitial: nothing ever loads, show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// Always false here; the real interstitial reports true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
