/*
 * Reads the clock and date text sizes from dimension resources, and capitalizes the first letter
 * of a string.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.lockscreen.ios11.locker.R;

public class LockScreenUtils {

	public static float getHourTextSize(Context context) {
		return context.getResources().getDimension(R.dimen.hour_text_size);
	}

	public static float getDateTextSize(Context context) {
		return context.getResources().getDimension(R.dimen.date_text_size);
	}

	public static String formatText(Context context, String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		// Uppercases only the first char using the current configuration locale, so "monday"
		// becomes "Monday"; null or empty text is returned unchanged.
		return text.substring(0, 1).toUpperCase(context.getResources().getConfiguration().locale) + text.substring(1);
	}
}
