/*
 * Keeps a newest-first list of notifications for a RecyclerView, inflating one row per item and
 * routing row taps and delete taps to a Listener. Items are matched through
 * BaseNotification.equals, which compares keys, so adding one that is already shown moves it to
 * the top instead of duplicating it. The holder of the last tapped row is kept in selectedItem.
 */
package com.beldezo.ios.main.ui.adapter;

import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.TextView;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.lockscreen.ios11.locker.R;
import java.util.*;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
	public interface Listener {
		void onItemClick(BaseNotification notification);
		void onItemDeleteClick(BaseNotification notification);
		void startIntent(Intent intent);
	}

	/**
	 * Set only by a row tap, and left pointing at that holder even after it is recycled.
	 */
	public NotificationViewHolder selectedItem;
	private final List<BaseNotification> items = new ArrayList<>();
	private final Listener listener;

	public NotificationAdapter(Context context, Listener listener) {
		this.listener = listener;
	}

	public void addNotification(BaseNotification notification) {
		// Any entry with the same key is dropped first; for example, list [B, A] plus a fresh A
		// gives [A, B] rather than [A, B, A].
		removeNotification(notification);
		this.items.add(0, notification);
		notifyItemInserted(0);
	}

	public void removeNotification(BaseNotification notification) {
		int i = this.items.indexOf(notification);
		// A notification that is not in the list is ignored, so removing the same one twice is
		// harmless.
		if (i >= 0) {
			this.items.remove(i);
			notifyItemRemoved(i);
		}
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
	}

	@Override
	public void onBindViewHolder(NotificationViewHolder holder, int position) {
		// Stores the item on the holder so its click handlers report the notification bound now,
		// not the one the holder first showed.
		BaseNotification n = holder.notification = this.items.get(position);
		holder.setText(R.id.item_notification_title, n.title);
		holder.setText(R.id.item_notification_text, n.text);
		// Formats postTime using the device's 12 or 24 hour clock setting.
		holder.setText(R.id.item_notification_time, DateFormat.getTimeFormat(holder.itemView.getContext()).format(new Date(n.postTime)));
		// Resets the swipe offset and background alpha, so a recycled holder never shows a
		// leftover swipe.
		holder.foregroundView.setTranslationX(0);
		holder.backgroundView.setAlpha(0);
	}

	public class NotificationViewHolder extends RecyclerView.ViewHolder {
		public View foregroundView;
		public View backgroundView;
		private BaseNotification notification;

		NotificationViewHolder(View view) {
			super(view);
			this.foregroundView = view.findViewById(R.id.item_notification_fg);
			this.backgroundView = view.findViewById(R.id.item_notification_bg);
			view.setOnClickListener(this::click);
			// covers the delete button
			this.foregroundView.setOnClickListener(this::click);
			// Reads the holder's notification when tapped, so the delete always targets the item
			// currently bound.
			view.findViewById(R.id.item_notification_delete).setOnClickListener(v -> listener.onItemDeleteClick(this.notification));
		}

		void click(View v) {
			selectedItem = this;
			listener.onItemClick(this.notification);
		}

		void setText(int id, CharSequence text) {
			((TextView) this.itemView.findViewById(id)).setText(text);
		}

		public BaseNotification getNotification() {
			return this.notification;
		}

		/**
		 * The full row width, used as the distance of a swipe.
		 */
		public int getSwipeWidth() {
			return this.itemView.getWidth();
		}
	}
}
