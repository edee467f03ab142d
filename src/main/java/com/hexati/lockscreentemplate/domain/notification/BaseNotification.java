/*
 * Common fields of a lock screen notification; two instances are equal exactly when their keys
 * match, and two null keys count as equal.
 */
package com.hexati.lockscreentemplate.domain.notification;

import android.app.PendingIntent;
import android.text.TextUtils;

public class BaseNotification {

	public String packageName;
	public String tag;
	public int id;
	public String key;
	public PendingIntent pendingIntent;
	public CharSequence title;
	public CharSequence text;
	public long postTime;

	@Override
	public boolean equals(Object other) {
		return other instanceof BaseNotification && TextUtils.equals(this.key, ((BaseNotification) other).key);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal keys give equal hashes, and a null key hashes to 0.
		return this.key == null ? 0 : this.key.hashCode();
	}
}
