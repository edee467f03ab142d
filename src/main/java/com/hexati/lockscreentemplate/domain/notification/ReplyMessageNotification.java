/*
 * Wraps a received SMS as a notification with the sender as title and the body as text, plus a
 * pending intent that opens an SMS compose screen addressed to the sender.
 */
package com.hexati.lockscreentemplate.domain.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * A received SMS message; a reply goes to its sender's address.
 */
public class ReplyMessageNotification extends BaseNotification {

	public String address;

	public ReplyMessageNotification(Context context, SmsMessage message) {
		this.address = message.getOriginatingAddress();
		this.title = this.address;
		this.text = message.getMessageBody();
		this.postTime = message.getTimestampMillis();
		// The key joins sender and timestamp after an "sms|" prefix, so the same message arriving
		// twice is one entry under key equality.
		this.key = "sms|" + this.address + "|" + this.postTime;
		this.packageName = Telephony.Sms.getDefaultSmsPackage(context);
		Intent conversation = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.address));
		this.pendingIntent = PendingIntent.getActivity(context, 0, conversation, 0);
	}
}
