/*
 * Turns the broadcasts matched by IntentUtils.createNotificationFilter into listener calls. Posted
 * and removed status bar notifications become Notification objects, read from the "sbn" extra. An
 * incoming SMS becomes one ReplyMessageNotification per message, and only while SMS quick reply is
 * enabled.
 */
package com.hexati.lockscreentemplate.receiver;

import android.content.*;
import android.provider.Telephony.Sms.Intents;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsMessage;
import com.hexati.lockscreentemplate.domain.notification.*;
import com.hexati.lockscreentemplate.listener.NotificationListener;
import com.hexati.lockscreentemplate.util.*;

public class NotificationReceiver extends BroadcastReceiver {
	private final NotificationListener listener;

	public NotificationReceiver(NotificationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		StatusBarNotification sbn = intent.getParcelableExtra("sbn");
		if (IntentUtils.POSTED.equals(action)) {
			this.listener.onNotificationAdded(new Notification(sbn));
		} else if (IntentUtils.REMOVED.equals(action)) {
			// The removal uses a new object, but since equality is by key it still matches the
			// entry added earlier.
			this.listener.onNotificationRemoved(new Notification(sbn));
		} else if (Intents.SMS_RECEIVED_ACTION.equals(action) && PreferencesUtils.isSmsQuickReplyEnabled(context)) {
			for (SmsMessage m : Intents.getMessagesFromIntent(intent)) {
				this.listener.onNotificationAdded(new ReplyMessageNotification(context, m));
			}
		}
	}
}
