/*
 * Calls a lock screen view makes into its host: closing after an ad or intent, panel state,
 * notification changes, darkening and quick reply closing.
 */
package com.hexati.lockscreentemplate.listener;

import android.app.PendingIntent;
import android.content.Intent;

public interface LockScreenCallback {

	void onAdClicked();

	void setPanelCollapsed(boolean collapsed);

	void startIntent(Intent intent);

	void onNewNotification();

	void onNotificationRemoved();

	void updateDarkening(boolean darken);

	void sendPendingIntent(PendingIntent pendingIntent);

	void onNotificationDismissed(boolean dismissed);

	void onQuickReplyClosed();
}
