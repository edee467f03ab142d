// Stand-in for Google Mobile Ads, which can't be had here: no ad network answers, so a load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
	private AdListener listener;
	public NativeExpressAdView(Context context, AttributeSet attrs) { super(context, attrs); }
	/**
	 * Options are ignored here, unlike the real view.
	 */
	public void setVideoOptions(VideoOptions options) {}
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> this.listener.onAdFailedToLoad(3));
	}
}
