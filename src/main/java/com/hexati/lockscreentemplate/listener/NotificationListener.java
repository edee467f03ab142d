/*
 * Receives added or removed notifications, as BaseNotification objects, from NotificationReceiver.
 */
package com.hexati.lockscreentemplate.listener;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;

public interface NotificationListener {

	void onNotificationAdded(BaseNotification notification);

	void onNotificationRemoved(BaseNotification notification);
}
