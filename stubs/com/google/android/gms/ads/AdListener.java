// Stand-in for the Google Mobile Ads SDK: no ad network here, so no ad event ever arrives.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}
}
