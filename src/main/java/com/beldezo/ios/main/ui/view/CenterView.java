/*
 * Builds the lock screen's central page and routes the events that reach it. The constructor
 * inflates the layout, may load one native ad, sets up the notification list and the music
 * controller, and starts a four-second start-up timer. Attaching to a window starts the unlock
 * shimmer and wires the sliding wallpaper panel. Notifications come in through a broadcast
 * receiver registered during construction and unregistered on detach, and are shown by the
 * adapter. Taps, swipes and quick-reply overlay actions remove items, and are passed on to the
 * LockScreenCallback or broadcast as dismiss intents.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.hexati.lockscreentemplate.domain.notification.BaseNotification;
import com.hexati.lockscreentemplate.domain.notification.Notification;
import com.hexati.lockscreentemplate.domain.notification.ReplyMessageNotification;
import com.hexati.lockscreentemplate.listener.LockScreenCallback;
import com.hexati.lockscreentemplate.listener.NotificationListener;
import com.hexati.lockscreentemplate.listener.TimeUpdateListener;
import com.hexati.lockscreentemplate.receiver.NotificationReceiver;
import com.hexati.lockscreentemplate.reply.ReplySender;
import com.hexati.lockscreentemplate.ui.view.NotificationRecyclerView;
import com.hexati.lockscreentemplate.util.AdProvider;
import com.hexati.lockscreentemplate.util.IntentUtils;
import com.hexati.lockscreentemplate.util.PreferencesUtils;
import com.hexati.lockscreentemplate.util.WindowUtils;
import com.beldezo.ios.main.ui.adapter.NotificationAdapter;
import com.beldezo.ios.main.ui.settings.QuickReplySettings;
import com.beldezo.ios.main.ui.settings.manager.SettingsManager;
import com.beldezo.ios.main.ui.slidingpanel.SlidingLayout;
import com.beldezo.ios.main.ui.view.touch.SwipeTouchHelper;
import com.beldezo.ios.main.util.FixLinearLayoutManager;
import com.beldezo.ios.main.util.FontUtils;
import com.beldezo.ios.main.util.LockScreenUtils;
import com.beldezo.ios.remotecontroller.model.ControllerVisibility;
import com.beldezo.ios.remotecontroller.view.RemoteMusicControllerView;
import com.lockscreen.ios11.locker.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the listener for time ticks, notification broadcasts, adapter clicks, panel movement,
 * quick-reply buttons and music-controller changes, so all of them funnel through this one view.
 */
public class CenterView extends RelativeLayout implements TimeUpdateListener, NotificationListener, NotificationAdapter.Listener,
		SlidingLayout.PanelExpansionListener, QuickReplyView.SendButtonListener, QuickReplyView.CloseButtonListener,
		RemoteMusicControllerView.MusicControllerListener {

	protected RemoteMusicControllerView musicController;
	public SlidingLayout slidingLayout;

	private LockScreenCallback listener;
	private TimeDateView timeDateView;
	private NotificationRecyclerView notificationList;
	private NotificationAdapter notificationAdapter;
	private View tintView;
	/**
	 * Written by onControllerVisibilityChanged; isControllerVisible reads the controller view's
	 * own visibility instead of this flag.
	 */
	private volatile boolean controllerVisible;
	private NotificationReceiver notificationReceiver;
	private Handler handler;
	private Runnable delayRunnable;



	private QuickReplyView quickReplyView;
	private NativeAd nativeAd;
	/**
	 * Set in setupAds when an ad is requested, and read later in setupNotificationList to hide the
	 * list, so setupAds must run first.
	 */
	private boolean adShown;
	/**
	 * Filled only by the global-layout callback in bindNativeAd, so it stays 0 until the first
	 * layout pass.
	 */
	private int adWidth;
	private RelativeLayout adRoot;
	private MediaView adMediaView;


	/**
	 * While true, the list's touch listener consumes every touch; recycling any row clears it.
	 */
	private AtomicBoolean scrollLocked = new AtomicBoolean(false);
	/**
	 * Stays false for the first 4000 ms after construction, so early notifications are added
	 * silently.
	 */
	private boolean delayPassed = false;
	/**
	 * Launches allowed before an ad is requested; see shouldShowAd for the counter trace.
	 */
	private int adLimit = 3;

	public CenterView(Context context, LockScreenCallback callback) {
		super(context);
		this.listener = callback;

		// Runs in the constructor, so the views, ad, receiver and timer exist before the view is
		// attached.
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Repeated on every attach, so each attach starts a new shimmer and rebinds the sliding
		// panel's wallpaper and touch listeners.
		setupUnlockText();
		setupSlidingLayout();
	}

	private void init() {
		Log.e("CenterView", "INIT");

		// Must come first: setupAds hides musicController, which is only assigned here.
		inflateViews();
		// Runs before the list setup because that step reads adShown.
		setupAds();
		notificationAdapter = new NotificationAdapter(getContext(), this);

		setupNotificationList();
		onTimeUpdate();
		onDateUpdate();
		setupMusicController();

		startDelayTimer();
	}

	/**
	 * Counter trace with adLimit 3: stored values 0 to 3 are raised by one and return false; 4 to
	 * 6 return true and stay unchanged until a loaded ad resets them; 7 or more are reset to 0 but
	 * this call still returns true.
	 */
	private boolean shouldShowAd() {
		boolean show = false;
		int value = PreferencesUtils.getAdCounter(getContext());
		if (value > adLimit + 3) {
			PreferencesUtils.setAdCounter(getContext(), 0);
		}

		if (value > adLimit) {

			show = true;

		} else {
			PreferencesUtils.setAdCounter(getContext(), ++value);
		}
		return show;
	}

	/**
	 * Showing an ad hides the music controller, and which network is tried comes from the stored
	 * provider that the ad listeners switch.
	 */
	private void setupAds() {
		if (shouldShowAd() && !SettingsManager.getInstance().isAdsRemoved()) {
			adShown = true;
			musicController.setVisibility(GONE);
			switch (PreferencesUtils.getAdProvider(getContext())) {
				case ADMOB:
					loadAdMobAd();
					break;
				case FACEBOOK:
					loadFacebookAd();
					break;
			}
		}
	}

	/**
	 * The network's four callbacks are overridden under the names the library exposes: a failure
	 * switches the stored provider to AdMob, a load binds the views and resets the counter, and a
	 * click is reported to the callback.
	 */
	private void loadFacebookAd() {
		nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				PreferencesUtils.setAdProvider(getContext(), AdProvider.ADMOB);
			}

			@Override
			public void a(Ad ad) {
				bindNativeAd(ad);
				PreferencesUtils.setAdCounter(getContext(), 0);
			}

			@Override
			public void b(Ad ad) {
				listener.onAdClicked();
			}

			@Override
			public void c(Ad ad) {

			}
		});
		// Starts the load; results arrive only through the listener above.
		nativeAd.b();
	}

	/**
	 * Ignores any ad other than the one loaded into the nativeAd field.
	 */
	public void bindNativeAd(Ad ad) {
		if (ad == nativeAd) {
			findViewById(R.id.ad_root).setVisibility(View.VISIBLE);
			String title = nativeAd.f();
			String adBody = nativeAd.g();

			adRoot = findViewById(R.id.ad_root);

			TextView adTitle = findViewById(R.id.ad_title);
			TextView adBodyText = findViewById(R.id.ad_body);
			ImageView adIcon = findViewById(R.id.ad_icon);
			TextView adCallToAction = findViewById(R.id.ad_cta_button);
			adMediaView = findViewById(R.id.ad_mediaview);

			AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd);
			RelativeLayout adChoicesContainer = findViewById(R.id.adchoices_frame);
			// Adds a new AdChoicesView to the frame each time this runs.
			adChoicesContainer.addView(adChoicesView);

			adBodyText.setText(adBody);
			adTitle.setText(title);
			adCallToAction.setText(nativeAd.h());
			// Loads the icon asynchronously from the ad's image URL.
			Picasso.with(getContext()).load(nativeAd.d().a()).into(adIcon);

			adMediaView.setNativeAd(nativeAd);
			// The callback waits for a real measured width, sizes the media view from it, and then
			// removes itself so it runs only once.
			adRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					adWidth = getMeasuredWidth();

					RelativeLayout.LayoutParams adMediaViewParams = (RelativeLayout.LayoutParams) adMediaView.getLayoutParams();
					adMediaViewParams.width = adWidth;
					// Height follows width: a measured width of 1080 gives 1080 / 1.91082802548,
					// which is 565 after truncation.
					adMediaViewParams.height = (int) (adWidth / 1.91082802548);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						adRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						adRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			});

			// Applied right away with the current adWidth, which is 0 before the first layout
			// pass; the layout callback sets the final size.
			RelativeLayout.LayoutParams adMediaViewParams = (RelativeLayout.LayoutParams) adMediaView.getLayoutParams();
			adMediaViewParams.width = adWidth;
			adMediaViewParams.height = (int) (adWidth / 1.91082802548);

			List<View> clickableViews = new ArrayList<View>();
			clickableViews.add(adMediaView);
			clickableViews.add(adCallToAction);

			// Only the media view and the call-to-action button are registered as clickable.
			nativeAd.registerViewForInteraction(adRoot, clickableViews);
		}
	}

	/**
	 * Loads a native express ad into the layout's existing adView; the video starts muted.
	 */
	private void loadAdMobAd() {
		MobileAds.initialize(getContext().getApplicationContext(), "YOUR_ADMOB_APP_ID");
		final NativeExpressAdView adView = findViewById(R.id.adView);
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		adView.setVideoOptions(videoOptions);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdOpened() {
				// An opened ad counts as a click for the callback.
				listener.onAdClicked();
			}

			@Override
			public void onAdLoaded() {
				// Both the container and the ad view are shown only once an ad has actually
				// loaded.
				findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
				adView.setVisibility(View.VISIBLE);
				PreferencesUtils.setAdCounter(getContext(), 0);
				// After a load or a failure, AdMob sets Facebook as the provider for the next
				// attempt.
				PreferencesUtils.setAdProvider(getContext(), AdProvider.FACEBOOK);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				PreferencesUtils.setAdProvider(getContext(), AdProvider.FACEBOOK);
			}

		});

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}

	/**
	 * The runnable is kept so onDetachedFromWindow can cancel it if the view goes away before the
	 * 4000 ms pass.
	 */
	private void startDelayTimer() {
		handler = new Handler();
		delayRunnable = new Runnable() {
			@Override
			public void run() {
				delayPassed = true;
			}
		};
		handler.postDelayed(delayRunnable, 4000);
	}

	private void inflateViews() {
		View.inflate(getContext(), R.layout.view_center, this);
		this.timeDateView = findViewById(R.id.v_center_time_date);
		this.tintView = findViewById(R.id.v_center_tint_view);
		this.musicController = findViewById(R.id.remote_music_controller_view);
	}

	/**
	 * Reads the controller view's current visibility; INVISIBLE and GONE both give false.
	 */
	public boolean isControllerVisible() {
		boolean controllerVisible = false;
		switch (musicController.getVisibility()) {
			case VISIBLE:
				controllerVisible = true;
				break;
		}

		return controllerVisible;
	}

	private void setupMusicController() {
		musicController.setMusicControllerListener(this);
	}

	/**
	 * Rows are swiped by SwipeTouchHelper, the touch listener can block input through
	 * scrollLocked, and the receiver is registered last so broadcasts arrive only after the
	 * adapter is in place.
	 */
	private void setupNotificationList() {
		notificationList = findViewById(R.id.v_center_notification_recycler);

		if (adShown) {
			notificationList.setVisibility(GONE);
		}
		notificationList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		notificationList.setLayoutManager(new FixLinearLayoutManager(getContext()));
		notificationList.setAdapter(notificationAdapter);
		notificationList.setBackgroundColor(getResources().getColor(R.color.fully_transparent));

		notificationList.setRecyclerListener(new RecyclerView.RecyclerListener() {
			@Override
			public void onViewRecycled(RecyclerView.ViewHolder holder) {
				// Any recycled row releases the scroll lock.
				scrollLocked.set(false);
			}
		});
		notificationList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the list does not scroll while locked.
				return scrollLocked.get();
			}
		});

		SwipeTouchHelper touchHelper = new SwipeTouchHelper(swipeCallback);
		touchHelper.attachToRecyclerView(notificationList);

		registerNotificationReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the start-up timer from firing after the view has left the window.
		handler.removeCallbacks(delayRunnable);

		unregisterNotificationReceiver();
		super.onDetachedFromWindow();
	}

	private void setupUnlockText() {
		ShimmerTextView unlockText = findViewById(R.id.v_center_unlock_text);
		unlockText.setText(LockScreenUtils.formatText(getContext(), getContext().getResources().getString(R.string.swipe_to_unlock)));
		FontUtils.applyFont(getContext(), unlockText, FontUtils.Font.ROBOTO_LIGHT);

		Shimmer shimmer = new Shimmer();
		// Sweeps left to right in 2000 ms, starting after a 1000 ms delay.
		shimmer.setDirection(Shimmer.ANIMATION_DIRECTION_LTR).setDuration(2000).setStartDelay(1000);
		shimmer.start(unlockText);
	}

	private void setupSlidingLayout() {
		slidingLayout = findViewById(R.id.v_center_sliding_layout);

		// The stored wallpaper URI string is parsed and loaded by Picasso straight into the
		// sliding layout.
		Uri imageUri = Uri.parse(PreferencesUtils.getWallpaperUri(getContext()));
		Picasso.with(getContext()).load(imageUri).into(slidingLayout);

		ImageView anchor = findViewById(R.id.v_center_sliding_anchor);
		// The anchor prepares the slide on ACTION_DOWN, then forwards every event to the sliding
		// layout; returning true keeps the rest of the gesture on the anchor.
		anchor.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						slidingLayout.prepareSlide();
						break;
				}
				slidingLayout.onTouch(slidingLayout, event);

				return true;
			}
		});

		slidingLayout.setPanelExpansionListener(this);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consumed = false;

				// a tap while the panel is expanded only collapses it
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& slidingLayout.getPanelState() == SlidingLayout.PanelState.EXPANDED) {
					slidingLayout.collapse();

					consumed = true;
				}

				return consumed;
			}
		});
	}

	@Override
	public void onTimeUpdate() {
		timeDateView.onTimeUpdate();
	}

	@Override
	public void onDateUpdate() {
		timeDateView.onDateUpdate();
	}

	@Override
	public void onPanelStateChanged(SlidingLayout.PanelState newState) {
		// Only ANCHORED and COLLAPSED update the callback's collapsed flag; EXPANDED only logs an
		// analytics event.
		switch (newState) {
			case EXPANDED:
				AppEventsLogger.newLogger(getContext()).logEvent("AdPlaces Sliding Expanded");
				break;
			case ANCHORED:
				listener.setPanelCollapsed(false);
				break;
			case COLLAPSED:
				listener.setPanelCollapsed(true);
				break;
		}
	}

	@Override
	public void onPanelSlide(float panelOffset) {
		// The tint rises with the square of the offset: 0.5 gives alpha 0.125 and a fully open
		// panel gives 0.5.
		tintView.setAlpha(panelOffset * panelOffset / 2);
	}

	@Override
	public void onPanelScroll(int position, float slideOffset) {

	}

	@Override
	public void startIntent(Intent intent) {
		listener.startIntent(intent);
	}

	public boolean isReady() {
		return true;
	}

	/**
	 * The page is darkened only when at least one notification is listed.
	 */
	public boolean shouldBeDarkened() {
		Log.e("CenterView", "shouldBeDarkened: adapter.isEmpty " + notificationAdapter.isEmpty());
		return !notificationAdapter.isEmpty();
	}

	public boolean isNotificationListEmpty() {
		return notificationAdapter.isEmpty();
	}

	private void registerNotificationReceiver() {
		// The null check prevents a second registration; unregistering clears the field so a later
		// register can run again.
		if (notificationReceiver == null) {
			notificationReceiver = new NotificationReceiver(this);
			getContext().registerReceiver(notificationReceiver, IntentUtils.createNotificationFilter());
		}
	}

	private void unregisterNotificationReceiver() {
		if (notificationReceiver != null) {
			getContext().unregisterReceiver(notificationReceiver);
			notificationReceiver = null;
		}
	}

	@Override
	public void onNotificationAdded(BaseNotification notification) {
		notificationAdapter.addNotification(notification);
		// Inside the 4000 ms start-up window the notification is still added, but the callback is
		// not told.
		if (delayPassed) {
			listener.onNewNotification();
		}
	}

	@Override
	public void onNotificationRemoved(BaseNotification notification) {
		Log.e("CenterView", "onNotificationRemoved: ");
		notificationAdapter.removeNotification(notification);
		listener.onNotificationRemoved();
		listener.updateDarkening(false);
	}

	@Override
	public void onArtworkChanged(Bitmap artWork) {
		Log.e("CenterView", "onArtworkChanged: ");
		// Recycled or null bitmaps are skipped so they are never passed on.
		if (artWork != null && !artWork.isRecycled()) {
			((RemoteMusicControllerView.MusicControllerListener) listener).onArtworkChanged(artWork);
			slidingLayout.setArtwork(artWork, true);
		}
	}

	@Override
	public void onControllerVisibilityChanged(ControllerVisibility visibility) {
		switch (visibility) {
			case VISIBLE:
				controllerVisible = true;
				break;
			case GONE:
				controllerVisible = false;
				break;
		}
		((RemoteMusicControllerView.MusicControllerListener) listener).onControllerVisibilityChanged(visibility);
	}

	/**
	 * ##################################################################
	 * Notification interaction
	 * ##################################################################
	 */

	public void openPanel() {
		// Both quick-reply settings are recorded as crash keys before the panel opens.
		Crashlytics.setBool("SmsQuick", PreferencesUtils.isSmsQuickReplyEnabled(this.getContext()));
		Crashlytics.setBool("QuickReply", PreferencesUtils.isQuickReplyEnabled(this.getContext()));
		// Any exception from expand is printed and swallowed, so a failed expand leaves the panel
		// where it was.
		try {
			slidingLayout.expand();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Dragging is turned off (drag flags 0, onMove returns false); only horizontal swipes are
	 * handled.
	 */
	private SwipeTouchHelper.SwipeCallback swipeCallback = new SwipeTouchHelper.SwipeCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			return false;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			// only a right swipe dismisses the notification
			switch (direction) {
				case ItemTouchHelper.RIGHT:

					Log.e("CenterView", "onSwiped: ");
					// The callback is told first; then the row leaves the adapter, and a plain
					// Notification also has its pending intent sent.
					listener.onNotificationDismissed(true);
					NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) viewHolder;
					BaseNotification removedItem = holder.getNotification();
					notificationAdapter.removeNotification(removedItem);
					if (removedItem instanceof Notification) {
						Notification n = (Notification) removedItem;
						listener.sendPendingIntent(n.pendingIntent);
					}
					break;
			}
		}

		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			NotificationAdapter.NotificationViewHolder notificationHolder = (NotificationAdapter.NotificationViewHolder) viewHolder;
			if (notificationHolder.itemView != null) {
				// The foreground follows the finger; the background fades in only while dragging
				// left.
				notificationHolder.foregroundView.setTranslationX(dX);

				if (dX < 0) {
					// Alpha is the leftward drag as a share of the swipe width: dX of -150 with a
					// width of 300 gives 0.5.
					float alpha = -dX / (notificationHolder.getSwipeWidth());
					notificationHolder.backgroundView.setAlpha(alpha);
				}
			} else {
				AppEventsLogger.newLogger(getContext()).logEvent("itemView null");
			}

		}
	};

	/**
	 * A plain Notification can be answered only if it has a remote-action intent; a
	 * ReplyMessageNotification always can; any other type cannot.
	 */
	private boolean canQuickReply(BaseNotification notification) {
		boolean canReply = true;
		if (notification instanceof Notification) {
			Notification n = (Notification) notification;
			if (n.remoteActionPendingIntent == null) {
				canReply = false;
			}
		} else if (!(notification instanceof ReplyMessageNotification)) {
			canReply = false;
		}
		return canReply;
	}

	private void hideForQuickReply() {
		setVisibility(GONE);
		listener.updateDarkening(false);
	}

	/**
	 * Must follow the overlay added in onItemClick; it removes that overlay from the window
	 * manager and makes this view visible again.
	 */
	private void closeQuickReply() {
		WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.removeView(quickReplyView);
		listener.onQuickReplyClosed();
		listener.updateDarkening(false);
		setVisibility(VISIBLE);
	}

	@Override
	public void onSendClick(String text, BaseNotification notification) {
		// The overlay closes first; the notification is then removed and the reply is sent with
		// the typed text.
		closeQuickReply();

		notificationAdapter.removeNotification(notification);
		ReplySender.send(notification, getContext(), text);
	}

	@Override
	public void onCloseClick() {
		closeQuickReply();
	}

	@Override
	public void onItemClick(BaseNotification notification) {
		if (notification != null) {
			if (canQuickReply(notification)) {
				if (SettingsManager.getInstance().isQuickReplyConfigured()) {
					// This view is hidden while the overlay, added through the application
					// context's window manager, covers the screen.
					hideForQuickReply();

					WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
					quickReplyView = new QuickReplyView(getContext());
					quickReplyView.setSendButtonListener(this);
					quickReplyView.setCloseButtonListener(this);
					quickReplyView.setNotificationData(notification);

					wm.addView(quickReplyView, WindowUtils.createOverlayParams());
				} else {
					// Quick reply is not set up yet, so its settings screen opens instead.
					startIntent(new Intent(getContext(), QuickReplySettings.class));
				}

			} else {
				// Removes the adapter's selected row, not the notification passed in, then sends
				// its pending intent and broadcasts a dismiss for its package, tag, id and key.
				BaseNotification removedItem = notificationAdapter.selectedItem.getNotification();
				notificationAdapter.removeNotification(removedItem);
				if (removedItem instanceof Notification) {
					Notification n = (Notification) removedItem;

					listener.sendPendingIntent(n.pendingIntent);
					Intent intent = IntentUtils.createDismissIntent(n.packageName, n.tag, n.id, n.key);
					getContext().sendBroadcast(intent);
				}
				if (removedItem instanceof ReplyMessageNotification) {
					final ReplyMessageNotification replyMessage = (ReplyMessageNotification) removedItem;
					listener.sendPendingIntent(replyMessage.pendingIntent);
					Intent intent = IntentUtils.createDismissIntent(replyMessage.packageName, replyMessage.tag, replyMessage.id, replyMessage.key);
					getContext().sendBroadcast(intent);
				}
			}
		}
	}

	@Override
	public void onItemDeleteClick(BaseNotification baseNotification) {
		Log.e("CenterView", "onItemDeleteClick: ");
		// Only a plain Notification gets a dismiss broadcast; other types leave the adapter
		// without one.
		notificationAdapter.removeNotification(baseNotification);
		if (baseNotification instanceof Notification) {
			Notification n = (Notification) baseNotification;

			Intent intent = IntentUtils.createDismissIntent(n.packageName, n.tag, n.id, n.key);
			getContext().sendBroadcast(intent);
		}
	}
}
