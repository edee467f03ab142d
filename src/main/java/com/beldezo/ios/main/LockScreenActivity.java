/*
 * Hosts a CenterView as the whole lock screen content and acts as its callback for notifications,
 * panel state, launching intents and darkening. A receiver registered in onCreate pushes clock and
 * date refreshes into the view. The panel-collapsed flag, which the view sets through the
 * callback, decides what the back key does.
 */
package com.beldezo.ios.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.beldezo.ios.main.ui.settings.manager.SettingsManager;
import com.beldezo.ios.main.ui.view.CenterView;
import com.beldezo.ios.remotecontroller.model.ControllerVisibility;
import com.beldezo.ios.remotecontroller.view.RemoteMusicControllerView;
import com.hexati.lockscreentemplate.listener.LockScreenCallback;

public class LockScreenActivity extends Activity implements LockScreenCallback, RemoteMusicControllerView.MusicControllerListener {

	private CenterView centerView;
	/**
	 * Starts true because the sliding panel starts collapsed; only setPanelCollapsed changes it
	 * afterwards.
	 */
	private boolean panelCollapsed = true;

	/**
	 * Refreshes both time and date on every matching broadcast, whichever of the four filtered
	 * actions fired.
	 */
	private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LockScreenActivity.this.centerView.onTimeUpdate();
			LockScreenActivity.this.centerView.onDateUpdate();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything calls SettingsManager.getInstance, which returns null until
		// init has run.
		SettingsManager.init(getApplicationContext());
		this.centerView = new CenterView(this, this);
		setContentView(this.centerView);

		// ACTION_TIME_TICK arrives once a minute and is only delivered to receivers registered in
		// code, so a manifest entry would not receive it; the other three actions cover manual
		// clock, time zone and date changes.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		registerReceiver(this.timeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(this.timeReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While the panel is open, back collapses it instead of leaving the activity.
		if (this.panelCollapsed) {
			super.onBackPressed();
		} else {
			this.centerView.slidingLayout.collapse();
		}
	}

	@Override
	public void onAdClicked() {
		finish();
	}

	@Override
	public void setPanelCollapsed(boolean collapsed) {
		this.panelCollapsed = collapsed;
	}

	@Override
	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onNewNotification() {
		// Darkening is recomputed from the view's own state rather than switched on for every new
		// notification.
		updateDarkening(this.centerView.shouldBeDarkened());
	}

	@Override
	public void onNotificationRemoved() {
	}

	@Override
	public void updateDarkening(boolean darken) {
		((FrameLayout) findViewById(android.R.id.content)).setForeground(darken ? new ColorDrawable(0x80000000) : null);
	}

	@Override
	public void sendPendingIntent(PendingIntent pendingIntent) {
		// A null intent is skipped, but the activity still finishes.
		if (pendingIntent != null) {
			try {
				pendingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				// A cancelled intent is only logged, and the screen closes anyway.
				Log.e("LockScreenActivity", "sendPendingIntent: cancelled", e);
			}
		}
		finish();
	}

	@Override
	public void onNotificationDismissed(boolean dismissed) {
		updateDarkening(this.centerView.shouldBeDarkened());
	}

	@Override
	public void onQuickReplyClosed() {
	}

	@Override
	public void onArtworkChanged(Bitmap artWork) {
	}

	@Override
	public void onControllerVisibilityChanged(ControllerVisibility visibility) {
	}
}
