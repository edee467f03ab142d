// Stand-in for Google Mobile Ads, which can't be had here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLeftApplication() {}
	public void onAdClosed() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
}
