// Stand-in for Facebook's app event analytics, which can't be had here: events go to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }
	public void logEvent(String name) { Log.i("AppEventsLogger", name); }
}
