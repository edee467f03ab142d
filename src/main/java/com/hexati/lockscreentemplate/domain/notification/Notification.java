/*
 * Builds a notification from a StatusBarNotification, copying its identity, post time, title, text
 * and content intent. It then scans the actions in order and keeps the first one carrying
 * RemoteInputs as the reply target. With no actions, or none with inputs, both reply fields stay
 * null.
 */
package com.hexati.lockscreentemplate.domain.notification;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.service.notification.StatusBarNotification;

/**
 * A notification posted on the device. The first action with RemoteInputs is its reply action.
 */
public class Notification extends BaseNotification {

	public PendingIntent remoteActionPendingIntent;
	public RemoteInput[] remoteInputs;

	public Notification(StatusBarNotification sbn) {
		android.app.Notification notification = sbn.getNotification();
		this.packageName = sbn.getPackageName();
		this.tag = sbn.getTag();
		this.id = sbn.getId();
		this.key = sbn.getKey();
		this.postTime = sbn.getPostTime();
		// Title and text come from the extras and are null when the posting app set none.
		this.title = notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
		this.text = notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
		this.pendingIntent = notification.contentIntent;
		if (notification.actions != null) {
			for (android.app.Notification.Action action : notification.actions) {
				if (action.getRemoteInputs() != null) {
					this.remoteActionPendingIntent = action.actionIntent;
					this.remoteInputs = action.getRemoteInputs();
					break;
				}
			}
		}
	}
}
