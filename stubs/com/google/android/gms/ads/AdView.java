// Stand-in for the Google Mobile Ads SDK: a banner slot that no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad network answers here, so the slot stays empty. */
	public void loadAd(AdRequest request) {
	}
}
