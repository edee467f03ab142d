/*
 * Tracks a vertical panel offset from 0 (collapsed) to 1 (expanded) through its own touch
 * handling, snaps it to one of three states on release, and reports slides and state changes to a
 * listener. It also serves as a Picasso Target for its background image. prepareSlide must be
 * called before a drag, since the drag is measured from the offset it stores.
 */
package com.beldezo.ios.main.ui.slidingpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class SlidingLayout extends FrameLayout implements Target, View.OnTouchListener {
	public enum PanelState {COLLAPSED, ANCHORED, EXPANDED}

	public interface PanelExpansionListener {
		void onPanelStateChanged(PanelState newState);
		void onPanelSlide(float panelOffset);
		void onPanelScroll(int position, float slideOffset);
	}

	private PanelExpansionListener listener;
	private PanelState state = PanelState.COLLAPSED;
	/**
	 * offset is the current position in 0..1, startOffset the position when the drag began, and
	 * startY the raw touch Y at ACTION_DOWN.
	 */
	private float offset, startOffset, startY;

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPanelExpansionListener(PanelExpansionListener listener) {
		this.listener = listener;
	}

	public PanelState getPanelState() {
		return this.state;
	}

	public void expand() {
		settle(1);
	}

	public void collapse() {
		settle(0);
	}

	public void prepareSlide() {
		this.startOffset = this.offset;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				this.startY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Upward motion raises the offset in units of view height, clamped to 0..1; for
				// example height 1000, startOffset 0 and a 300px upward drag give 0.3. Math.max(1,
				// ...) avoids division by zero before layout.
				this.offset = Math.max(0, Math.min(1, this.startOffset + (this.startY - event.getRawY()) / Math.max(1, getHeight())));
				if (this.listener != null) this.listener.onPanelSlide(this.offset);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Below 0.25 snaps to collapsed, above 0.75 to expanded, and anything between to
				// anchored at 0.5; the 0.3 above settles at 0.5.
				settle(this.offset < .25f ? 0 : this.offset > .75f ? 1 : .5f);
		}
		return true;
	}

	private void settle(float offset) {
		PanelState old = this.state;
		this.offset = offset;
		// Maps 0, 0.5 and 1 to COLLAPSED, ANCHORED and EXPANDED by index; only these three values
		// ever reach settle.
		this.state = PanelState.values()[(int) (offset * 2)];
		if (this.listener != null) {
			this.listener.onPanelSlide(offset);
			// The slide is always reported, but the state change only when the state actually
			// differs.
			if (old != this.state) this.listener.onPanelStateChanged(this.state);
		}
	}

	public void setArtwork(Bitmap artwork, boolean animate) {
		setBackground(new BitmapDrawable(getResources(), artwork));
		if (animate) {
			// Fades in from transparent when asked; otherwise the image appears at once.
			setAlpha(0);
			animate().alpha(1);
		}
	}

	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		// Images delivered by Picasso are shown without the fade.
		setArtwork(bitmap, false);
	}

	public void onBitmapFailed(Drawable d) {}

	public void onPrepareLoad(Drawable d) {}
}
