// Stand-in for the StartApp SDK: no ad is ever loaded, so back shows none.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
	public static void onBackPressed(Context context) {
	}
}
