// Stand-in for Crashlytics, which can't be had here: keys a crash report would carry stay in memory.
package com.crashlytics.android;

import java.util.*;

public class Crashlytics {
	public static final Map<String, Boolean> KEYS = new HashMap<>();
	public static void setBool(String key, boolean value) { KEYS.put(key, value); }
}
