// Stand-in for the Google Mobile Ads SDK: an interstitial that never loads, so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** No ad network answers here, so the ad stays unloaded. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false in this stub; the SDK gives true once an ad has loaded.
		return false;
	}

	/** Shows nothing: no ad is ever loaded. */
	public void show() {
	}
}
