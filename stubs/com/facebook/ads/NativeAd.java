// Stand-in for Facebook Audience Network, which can't be had here: a load fails unless a test hands an ad.
package com.facebook.ads;

import android.content.Context;
import android.os.*;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
	private static String[] testAd;
	private String[] loaded;
	private AdListener listener;
	/**
	 * Both arguments are ignored here; the real ad loads from the placement id.
	 */
	public NativeAd(Context context, String placementId) {}
	public static void setTestAd(String title, String body, String callToAction, String iconUrl) { testAd = new String[] {title, body, callToAction, iconUrl}; }
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public void b() {
		String[] ad = testAd;
		testAd = null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (ad == null) this.listener.onError(this, new AdError());
			else { this.loaded = ad; this.listener.a(this); }
		});
	}
	private String value(int index) { return this.loaded == null ? null : this.loaded[index]; }
	public String f() { return value(0); }
	public String g() { return value(1); }
	public String h() { return value(2); }
	public Image d() { return new Image(value(3)); }
	public void registerViewForInteraction(View view, List<View> clickableViews) {
		for (View clickable : clickableViews) clickable.setOnClickListener(v -> this.listener.b(this));
	}
	public static class Image {
		private final String url;
		Image(String url) { this.url = url; }
		public String a() { return this.url; }
	}
}
