/*
 * Defines the app's own notification actions and builds the matching filter and intents. The
 * filter accepts the posted, removed and incoming SMS actions that NotificationReceiver handles.
 * The dismiss intent carries only the key, which is the one extra NotificationService reads when
 * cancelling.
 */
package com.hexati.lockscreentemplate.util;

import android.content.*;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;

public class IntentUtils {
	public static final String POSTED = "com.lockscreen.ios11.locker.POSTED";
	public static final String REMOVED = "com.lockscreen.ios11.locker.REMOVED";
	public static final String DISMISS = "com.lockscreen.ios11.locker.DISMISS";

	public static IntentFilter createNotificationFilter() {
		IntentFilter filter = new IntentFilter(POSTED);
		filter.addAction(REMOVED);
		filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		return filter;
	}

	public static Intent createNotificationIntent(String action, StatusBarNotification sbn) {
		return new Intent(action).putExtra("sbn", sbn);
	}

	public static Intent createDismissIntent(String packageName, String tag, int id, String key) {
		return new Intent(DISMISS).putExtra("key", key);
	}
}
