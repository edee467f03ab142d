/*
 * Dark reply panel that shows one notification's title and text, an input field, and send and
 * close buttons. The owner sets the notification and both listeners. A send click hands the typed
 * text and the notification to the send listener, and a close click calls the close listener.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.lockscreen.ios11.locker.R;

public class QuickReplyView extends LinearLayout implements View.OnClickListener {

	public interface SendButtonListener {
		void onSendClick(String text, BaseNotification notification);
	}

	public interface CloseButtonListener {
		void onCloseClick();
	}

	private BaseNotification notification;
	private SendButtonListener sendListener;
	private CloseButtonListener closeListener;

	public QuickReplyView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFF202020);
		inflate(context, R.layout.view_quick_reply, this);
		findViewById(R.id.quick_reply_send).setOnClickListener(this);
		findViewById(R.id.quick_reply_close).setOnClickListener(this);
	}

	/**
	 * Must be called before a send, otherwise the send listener receives a null notification.
	 */
	public void setNotificationData(BaseNotification notification) {
		this.notification = notification;
		((TextView) findViewById(R.id.quick_reply_title)).setText(notification.title);
		((TextView) findViewById(R.id.quick_reply_text)).setText(notification.text);
	}

	public void setSendButtonListener(SendButtonListener listener) {
		this.sendListener = listener;
	}

	public void setCloseButtonListener(CloseButtonListener listener) {
		this.closeListener = listener;
	}

	@Override
	public void onClick(View v) {
		TextView input = findViewById(R.id.quick_reply_input);
		// Both listeners are called without null checks, so they must be set before the buttons
		// can be tapped.
		if (v.getId() == R.id.quick_reply_close) {
			this.closeListener.onCloseClick();
		} else if (input.length() > 0) {
			this.sendListener.onSendClick(input.getText().toString(), this.notification);
		}
	}
}
