package com.beldezo.ios.main.ui.settings.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.hexati.lockscreentemplate.util.PreferencesUtils;

/**
 * Process-wide holder of the application context that answers settings questions from the default
 * shared preferences. init must run before getInstance is used, since instance stays null until
 * then, and a later init replaces the instance.
 */
public class SettingsManager {

	private static SettingsManager instance;

	private final Context context;

	private SettingsManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Stores the application context, so the singleton never holds on to the activity that
		// called init.
		instance = new SettingsManager(context.getApplicationContext());
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	/**
	 * The "remove ads" purchase; only a purchase sets it.
	 */
	public boolean isAdsRemoved() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("ads_removed", false);
	}

	public boolean isQuickReplyConfigured() {
		// True only when the preference is on and, from API 23, overlay permission is granted;
		// below API 23 the preference alone decides.
		return PreferencesUtils.isQuickReplyEnabled(this.context) && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.context));
	}

	public Typeface getCustomTypeface() {
		String path = PreferenceManager.getDefaultSharedPreferences(this.context).getString("custom_font", null);
		// Null when no font path is stored; otherwise a new Typeface is loaded from that file on
		// every call.
		return path == null ? null : Typeface.createFromFile(path);
	}
}
