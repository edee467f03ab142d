/*
 * Typed getters and setters over the default shared preferences for the ad counter, ad provider,
 * wallpaper, quick reply switches and clock format. Setters use apply, so writes finish in the
 * background but later reads in the same process already see them.
 */
package com.hexati.lockscreentemplate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.lockscreen.ios11.locker.R;

public class PreferencesUtils {

	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int getAdCounter(Context context) {
		return preferences(context).getInt("ad_counter", 0);
	}

	public static void setAdCounter(Context context, int counter) {
		preferences(context).edit().putInt("ad_counter", counter).apply();
	}

	public static AdProvider getAdProvider(Context context) {
		// Defaults to ADMOB; a stored name that matches no AdProvider constant makes valueOf throw
		// IllegalArgumentException.
		return AdProvider.valueOf(preferences(context).getString("ad_provider", AdProvider.ADMOB.name()));
	}

	public static void setAdProvider(Context context, AdProvider provider) {
		preferences(context).edit().putString("ad_provider", provider.name()).apply();
	}

	public static String getWallpaperUri(Context context) {
		// The default is a resource URI for the bundled wallpaper drawable, built from the package
		// name and the resource id.
		return preferences(context).getString("wallpaper_uri", "android.resource://" + context.getPackageName() + "/" + R.drawable.wallpaper);
	}

	public static boolean isQuickReplyEnabled(Context context) {
		// Off by default; SettingsManager reads the same key when checking whether quick reply is
		// configured.
		return preferences(context).getBoolean("quick_reply", false);
	}

	public static void setQuickReplyEnabled(Context context, boolean enabled) {
		preferences(context).edit().putBoolean("quick_reply", enabled).apply();
	}

	public static boolean isSmsQuickReplyEnabled(Context context) {
		// Off by default; NotificationReceiver ignores incoming SMS while this is false.
		return preferences(context).getBoolean("sms_quick_reply", false);
	}

	public static void setSmsQuickReplyEnabled(Context context, boolean enabled) {
		preferences(context).edit().putBoolean("sms_quick_reply", enabled).apply();
	}

	public static boolean is24HourFormat(Context context) {
		// Follows the system 12 or 24 hour setting, not a stored preference.
		return DateFormat.is24HourFormat(context);
	}
}
