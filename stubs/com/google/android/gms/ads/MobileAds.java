// Stand-in for Google Mobile Ads, which can't be had here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * Does nothing; the real call starts the SDK.
	 */
	public static void initialize(Context context, String appId) {}
}
