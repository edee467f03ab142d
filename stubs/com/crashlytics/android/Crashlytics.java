// Stand-in for Crashlytics, which can't be had here: with no crash reports, keys are dropped.
package com.crashlytics.android;

public class Crashlytics {
	public static void setBool(String key, boolean value) {}
}
