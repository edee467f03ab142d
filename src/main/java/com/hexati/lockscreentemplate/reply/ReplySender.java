/*
 * Delivers a typed reply for a notification. An app notification gets the text as the result of
 * its reply action, sent through that action's pending intent. An SMS notification is answered
 * with a text to the sender's address, and other types are ignored.
 */
package com.hexati.lockscreentemplate.reply;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.*;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import com.hexati.lockscreentemplate.domain.notification.*;

public class ReplySender {
	public static void send(BaseNotification notification, Context context, String text) {
		if (notification instanceof Notification) {
			Notification n = (Notification) notification;
			Intent intent = new Intent();
			Bundle results = new Bundle();
			// The same text goes under every input's result key.
			for (RemoteInput input : n.remoteInputs) {
				results.putCharSequence(input.getResultKey(), text);
			}
			RemoteInput.addResultsToIntent(n.remoteInputs, intent, results);
			try {
				n.remoteActionPendingIntent.send(context, 0, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e("ReplySender", "send", e);
			}
		} else if (notification instanceof ReplyMessageNotification) {
			// No sent or delivery intents are passed, so the outcome is not reported back.
			SmsManager.getDefault().sendTextMessage(((ReplyMessageNotification) notification).address, null, text, null, null);
		}
	}
}
