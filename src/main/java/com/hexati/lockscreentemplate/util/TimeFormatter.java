/*
 * Formats the current time or date in the default locale, building a new SimpleDateFormat and Date
 * on each call. At 14:05, getTime gives "14:05" and getTimeWithAmPm gives "2:05" plus the locale's
 * am/pm marker.
 */
package com.hexati.lockscreentemplate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

	public static String getTime() {
		return format("HH:mm");
	}

	public static TimeParts getTimeWithAmPm() {
		return new TimeParts(format("h:mm"), format("a"));
	}

	public static String getDate() {
		return format("EEEE, MMMM d");
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
