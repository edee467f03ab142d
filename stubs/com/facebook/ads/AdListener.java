// Stand-in for Facebook Audience Network, which can't be had here.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);
	void a(Ad ad);
	void b(Ad ad);
	void c(Ad ad);
}
