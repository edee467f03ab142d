/*
 * Shows and drives the first active media session on the device. While attached it follows session
 * changes through MediaSessionManager, binds a MediaController, and mirrors its title and play
 * state into the layout. Artwork and visibility changes go to a MusicControllerListener, and the
 * previous, play-pause and next buttons map to transport controls. Sessions are requested on
 * behalf of NotificationService, so without notification access the view stays hidden.
 */
package com.beldezo.ios.remotecontroller.view;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.*;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldezo.ios.remotecontroller.model.ControllerVisibility;
import com.hexati.lockscreentemplate.service.NotificationService;
import com.lockscreen.ios11.locker.R;

import java.util.List;

public class RemoteMusicControllerView extends LinearLayout implements View.OnClickListener, MediaSessionManager.OnActiveSessionsChangedListener {
	public interface MusicControllerListener {
		void onArtworkChanged(Bitmap artWork);
		void onControllerVisibilityChanged(ControllerVisibility visibility);
	}

	private final TextView title, playPause;
	private final MediaSessionManager manager;
	private MusicControllerListener listener;
	private MediaController controller;
	/**
	 * Cached by update and read by onClick to choose between pause and play.
	 */
	private boolean playing;
	/**
	 * One shared callback instance, so unregisterCallback removes exactly what registerCallback
	 * added.
	 */
	private final MediaController.Callback callback = new MediaController.Callback() {
		public void onMetadataChanged(MediaMetadata m) {
			update();
		}
		public void onPlaybackStateChanged(PlaybackState s) {
			update();
		}
		public void onSessionDestroyed() {
			// A finished session unbinds, which hides the view.
			bind(null);
		}
	};

	public RemoteMusicControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
		setOrientation(VERTICAL);
		inflate(context, R.layout.view_music_controller, this);
		this.title = findViewById(R.id.music_title);
		this.playPause = findViewById(R.id.music_play_pause);
		for (int id : new int[]{R.id.music_previous, R.id.music_play_pause, R.id.music_next}) findViewById(id).setOnClickListener(this);
		// Starts hidden, so binding the first session counts as a visibility change and notifies
		// the listener.
		setVisibility(GONE);
	}

	public void setMusicControllerListener(MusicControllerListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ComponentName c = new ComponentName(getContext(), NotificationService.class);
		try {
			// Throws SecurityException when the app lacks notification listener access for that
			// component; the catch leaves the view hidden.
			this.manager.addOnActiveSessionsChangedListener(this, c);
			// Binds whatever session is already active, because the listener only fires on later
			// changes.
			onActiveSessionsChanged(this.manager.getActiveSessions(c));
		} catch (SecurityException e) {
			// no notification access
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Undoes both registrations so no callbacks reach the view while it is detached.
		this.manager.removeOnActiveSessionsChangedListener(this);
		if (this.controller != null) this.controller.unregisterCallback(this.callback);
		super.onDetachedFromWindow();
	}

	public void onActiveSessionsChanged(List<MediaController> controllers) {
		// Takes the first controller in the list; a null or empty list unbinds.
		bind(controllers == null || controllers.isEmpty() ? null : controllers.get(0));
	}

	private void bind(MediaController controller) {
		// Drops the old callback first, so a previous session can no longer update the view.
		if (this.controller != null) this.controller.unregisterCallback(this.callback);
		this.controller = controller;
		if (controller != null) controller.registerCallback(this.callback);
		update();
	}

	private void update() {
		MediaController c = this.controller;
		if (c != null) {
			PlaybackState s = c.getPlaybackState();
			// Any state other than STATE_PLAYING, including a null state, counts as not playing,
			// so the button offers Play.
			this.playing = s != null && s.getState() == PlaybackState.STATE_PLAYING;
			this.playPause.setText(this.playing ? "Pause" : "Play");
			MediaMetadata m = c.getMetadata();
			if (m != null) {
				this.title.setText(m.getString(MediaMetadata.METADATA_KEY_TITLE));
				Bitmap art = m.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
				// Falls back to the general art key when there is no album art; if neither exists
				// the listener is not called.
				if (art == null) art = m.getBitmap(MediaMetadata.METADATA_KEY_ART);
				if (art != null && this.listener != null) this.listener.onArtworkChanged(art);
			}
		}
		int v = c == null ? GONE : VISIBLE;
		// Compares with the current visibility so the listener only hears real changes; metadata
		// updates while shown do not repeat VISIBLE.
		if (v != getVisibility()) {
			setVisibility(v);
			if (this.listener != null) this.listener.onControllerVisibilityChanged(c == null ? ControllerVisibility.GONE : ControllerVisibility.VISIBLE);
		}
	}

	public void onClick(View v) {
		// With no session bound, button taps do nothing.
		if (this.controller == null) return;
		MediaController.TransportControls t = this.controller.getTransportControls();
		// Previous and next map directly; any other registered button is play-pause, which pauses
		// or plays by the cached playing flag.
		if (v.getId() == R.id.music_previous) t.skipToPrevious();
		else if (v.getId() == R.id.music_next) t.skipToNext();
		else if (this.playing) t.pause();
		else t.play();
	}
}
