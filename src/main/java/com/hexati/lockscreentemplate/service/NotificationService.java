/*
 * Notification listener that relays every posted and removed notification as a broadcast limited
 * to this app's package, carrying the StatusBarNotification under "sbn" for NotificationReceiver.
 * It also listens for DISMISS broadcasts and cancels the notification whose key they carry.
 */
package com.hexati.lockscreentemplate.service;

import android.content.*;
import android.service.notification.*;
import com.hexati.lockscreentemplate.util.*;

public class NotificationService extends NotificationListenerService {
	private final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			cancelNotification(intent.getStringExtra("key"));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered for the service's whole lifetime and unregistered in onDestroy.
		registerReceiver(this.dismissReceiver, new IntentFilter(IntentUtils.DISMISS));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(this.dismissReceiver);
		super.onDestroy();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		sendBroadcast(IntentUtils.createNotificationIntent(IntentUtils.POSTED, sbn).setPackage(getPackageName()));
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		sendBroadcast(IntentUtils.createNotificationIntent(IntentUtils.REMOVED, sbn).setPackage(getPackageName()));
	}
}
