/*
 * Drives LockScreenActivity under Robolectric and checks what the user sees: the clock, the
 * notification list, quick reply, ads, music controls and the sliding panel. Each test calls
 * start() to build the activity and take the CenterView as the first child of the content frame.
 * It then feeds in events through shadows, such as notifications handed straight to
 * NotificationService, broadcasts and media sessions, and runs the main looper with idle() before
 * asserting. The helpers share the activity and center fields, so start() must run before view(),
 * row() or listed(). Preferences persist across start() calls within one test, and the ad-counter
 * test relies on that.
 */
package com.beldezo.ios.main;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.*;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.*;
import android.widget.*;

import com.beldezo.ios.main.ui.adapter.NotificationAdapter.NotificationViewHolder;
import com.beldezo.ios.main.ui.settings.QuickReplySettings;
import com.beldezo.ios.main.ui.slidingpanel.SlidingLayout.PanelState;
import com.beldezo.ios.main.ui.view.*;
import com.beldezo.ios.main.ui.view.touch.SwipeTouchHelper;
import com.facebook.ads.NativeAd;
import com.hexati.lockscreentemplate.service.NotificationService;
import com.hexati.lockscreentemplate.util.AdProvider;
import com.lockscreen.ios11.locker.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static com.hexati.lockscreentemplate.util.PreferencesUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test instance per test, so each test gets a fresh service; tests call its
	 * posting hooks directly rather than through a system binding.
	 */
	private final NotificationService service = Robolectric.setupService(NotificationService.class);
	private LockScreenActivity activity;
	private CenterView center;

	/**
	 * Can run again within one test to build a fresh activity, which replaces center too. The cast
	 * assumes the layout's content frame holds a CenterView as its first child.
	 */
	private void start() {
		this.activity = Robolectric.setupActivity(LockScreenActivity.class);
		this.center = (CenterView) ((ViewGroup) view(android.R.id.content)).getChildAt(0);
	}

	private View view(int id) {
		return this.activity.findViewById(id);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Advances the paused main-looper clock by 100 ms and runs every task due by then, such as
	 * callbacks the ad stubs post.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private boolean listed() {
		return !this.center.isNotificationListEmpty();
	}

	/**
	 * Registers one notification with id 1 from com.example as active, then delivers it as if
	 * posted; index 0 assumes it is the only active one. The content intent carries action open so
	 * started() can recognise it. With reply set, an action holding a RemoteInput keyed answer is
	 * added, which the quick-reply test reads back.
	 */
	private StatusBarNotification post(boolean reply) {
		Notification.Builder builder = new Notification.Builder(this.context).setContentTitle("Title").setContentIntent(PendingIntent.getActivity(this.context, 0, new Intent("open"), 0));
		if (reply) {
			builder.addAction(new Notification.Action.Builder(0, "Reply", PendingIntent.getBroadcast(this.context, 0, new Intent("reply"), 0)).addRemoteInput(new RemoteInput.Builder("answer").build()).build());
		}
		shadowOf(this.service).addActiveNotification("com.example", 1, builder.build());
		StatusBarNotification sbn = this.service.getActiveNotifications()[0];
		this.service.onNotificationPosted(sbn);
		idle();
		return sbn;
	}

	/**
	 * Gives null when the recycler has no laid-out view for position 0.
	 */
	private NotificationViewHolder row() {
		return (NotificationViewHolder) ((RecyclerView) view(R.id.v_center_notification_recycler)).findViewHolderForAdapterPosition(0);
	}

	/**
	 * Each call consumes one recorded activity start; it gives null when none is left.
	 */
	private Intent started() {
		return shadowOf((Application) this.context).getNextStartedActivity();
	}

	/**
	 * The newest window-manager view, taken as the quick-reply window; with no views, get(-1)
	 * throws.
	 */
	private View overlay() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(this.context.getSystemService(Context.WINDOW_SERVICE))).getViews();
		return views.get(views.size() - 1);
	}

	/**
	 * Both downTime and eventTime are 0 and x is fixed at 10, so a drag differs only in y: 400
	 * then 200 is a 200-pixel move upward.
	 */
	private void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	@Test
	public void startShowsTheLockScreenAndTicksUpdateTheClock() throws Exception {
		start();
		assertEquals("Slide to unlock", text(this.center, R.id.v_center_unlock_text));
		TextView hour = (TextView) view(R.id.v_time_date_hour_text);
		// Blanked first, so the assertion passes only if the tick rewrote the hour.
		hour.setText("");
		this.context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		assertNotEquals("", hour.getText().toString());
		// Polls up to 100 times with 20 ms real sleeps, about two seconds, so work on other
		// threads can finish and idle() can run what it posts back.
		for (int i = 0; i < 100 && this.center.slidingLayout.getBackground() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(this.center.slidingLayout.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void clockFollowsTheSystem24HourSetting() {
		Settings.System.putString(this.context.getContentResolver(), Settings.System.TIME_12_24, "24");
		start();
		assertTrue(text(this.center, R.id.v_time_date_hour_text).matches("\\d\\d:\\d\\d"));
		assertEquals(View.GONE, view(R.id.v_time_date_pmam_text).getVisibility());
		// A second start reads the setting afresh, so one test covers both the 24-hour and 12-hour
		// modes.
		Settings.System.putString(this.context.getContentResolver(), Settings.System.TIME_12_24, "12");
		start();
		assertTrue(text(this.center, R.id.v_time_date_pmam_text).matches("AM|PM"));
	}

	@Test
	public void notificationsArriveAndLeaveAndDarkenTheLockScreen() {
		start();
		StatusBarNotification sbn = post(false);
		assertEquals("Title", text(row().itemView, R.id.item_notification_title));
		// A ColorDrawable foreground is expected while a notification is listed, and none once the
		// list is empty.
		assertTrue(((FrameLayout) view(android.R.id.content)).getForeground() instanceof ColorDrawable);
		this.service.onNotificationRemoved(sbn);
		idle();
		assertFalse(listed());
		assertNull(((FrameLayout) view(android.R.id.content)).getForeground());
	}

	@Test
	public void tapOpensANotificationAndCancelsIt() {
		start();
		post(false);
		// The click should fire the content intent and cancel the notification, which leaves the
		// service's active list empty.
		row().itemView.performClick();
		idle();
		assertFalse(listed());
		assertEquals("open", started().getAction());
		assertEquals(0, this.service.getActiveNotifications().length);
	}

	@Test
	public void swipeRightOpensANotification() throws Exception {
		start();
		post(false);
		// swipeCallback is private to CenterView; calling onSwiped through reflection skips the
		// drag gesture itself.
		Field callback = CenterView.class.getDeclaredField("swipeCallback");
		callback.setAccessible(true);
		((SwipeTouchHelper.SwipeCallback) callback.get(this.center)).onSwiped(row(), ItemTouchHelper.RIGHT);
		assertFalse(listed());
		assertEquals("open", started().getAction());
	}

	@Test
	public void deleteControlCancelsANotification() {
		start();
		post(false);
		row().itemView.findViewById(R.id.item_notification_delete).performClick();
		idle();
		assertFalse(listed());
		assertEquals(0, this.service.getActiveNotifications().length);
	}

	@Test
	public void quickReplySendsThroughTheReplyActionOrOpensItsSettings() {
		start();
		post(true);
		// With quick reply off, a notification that has a reply action opens QuickReplySettings
		// instead of its content intent.
		row().itemView.performClick();
		assertEquals(QuickReplySettings.class.getName(), started().getComponent().getClassName());
		setQuickReplyEnabled(this.context, true);
		// Both the preference and the overlay permission are set before the next tap shows the
		// overlay and hides the center.
		ShadowSettings.setCanDrawOverlays(true);
		row().itemView.performClick();
		assertEquals(View.GONE, this.center.getVisibility());
		overlay().findViewById(R.id.quick_reply_close).performClick();
		assertEquals(View.VISIBLE, this.center.getVisibility());
		// Close dismissed the first overlay, so a new tap opens another, which overlay() then
		// returns.
		row().itemView.performClick();
		((TextView) overlay().findViewById(R.id.quick_reply_input)).setText("On my way");
		overlay().findViewById(R.id.quick_reply_send).performClick();
		assertEquals(View.VISIBLE, this.center.getVisibility());
		assertFalse(listed());
		List<Intent> broadcasts = shadowOf((Application) this.context).getBroadcastIntents();
		// The last broadcast should be the reply action's intent, carrying the typed text under
		// the RemoteInput key answer.
		assertEquals("On my way", RemoteInput.getResultsFromIntent(broadcasts.get(broadcasts.size() - 1)).getString("answer"));
	}

	@Test
	public void settingsScreenTurnsQuickReplyOn() {
		// Assumes the root of the settings layout holds the overlay-permission switch first and
		// the quick-reply switch second.
		ViewGroup switches = (ViewGroup) ((ViewGroup) Robolectric.setupActivity(QuickReplySettings.class).findViewById(android.R.id.content)).getChildAt(0);
		switches.getChildAt(0).performClick();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().getAction());
		switches.getChildAt(1).performClick();
		assertTrue(isQuickReplyEnabled(this.context) && isSmsQuickReplyEnabled(this.context));
	}

	@Test
	public void everyFifthLockScreenShowsAnAdUnlessAdsWereRemoved() {
		// Each start is expected to raise the stored counter by one, giving 1 through 4 over four
		// launches.
		for (int i = 1; i <= 4; i++) {
			start();
			assertEquals(i, getAdCounter(this.context));
		}
		// With ads_removed set, the fifth launch is expected to keep the notification list visible
		// and leave the provider at ADMOB.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("ads_removed", true).commit();
		start();
		idle();
		assertEquals(View.VISIBLE, view(R.id.v_center_notification_recycler).getVisibility());
		assertEquals(AdProvider.ADMOB, getAdProvider(this.context));
		// Clearing drops ads_removed and sets the counter to 4, so the next launch hides the list
		// for an ad. The AdMob stub always fails its load, and the test expects that failure to
		// switch the provider to FACEBOOK.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit().clear().putInt("ad_counter", 4).commit();
		start();
		assertEquals(View.GONE, view(R.id.v_center_notification_recycler).getVisibility());
		idle();
		assertEquals(AdProvider.FACEBOOK, getAdProvider(this.context));
		// No test ad is set, so the Facebook stub's load fails too, and the provider is expected
		// to return to ADMOB.
		start();
		idle();
		assertEquals(AdProvider.ADMOB, getAdProvider(this.context));
		setAdProvider(this.context, AdProvider.FACEBOOK);
		// The test ad is consumed by the next load; the icon URI names a bundled drawable, so it
		// resolves without a network.
		NativeAd.setTestAd("Ad title", "Ad body", "Install", "android.resource://" + this.context.getPackageName() + "/" + R.drawable.sliding_anchor);
		start();
		idle();
		assertEquals("Ad title", text(this.center, R.id.ad_title));
		// A shown ad is expected to reset the counter to 0.
		assertEquals(0, getAdCounter(this.context));
		view(R.id.ad_cta_button).performClick();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void musicControllerFollowsThePlayingSession() {
		start();
		// The shadow of a controller over a fresh session's token supplies metadata and state
		// without a real player.
		MediaController controller = new MediaController(this.context, new MediaSession(this.context, "player").getSessionToken());
		Bitmap art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art).build());
		shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
		((ShadowMediaSessionManager) Shadow.extract(this.context.getSystemService(Context.MEDIA_SESSION_SERVICE))).addController(controller);
		assertEquals("Song", text(this.center, R.id.music_title));
		// assertSame expects the album-art bitmap itself to become the panel background, not a
		// copy.
		assertSame(art, ((BitmapDrawable) this.center.slidingLayout.getBackground()).getBitmap());
		view(R.id.music_play_pause).performClick();
		// The state is playing, so the play/pause button is expected to send pause.
		assertEquals(PlaybackState.ACTION_PAUSE, ((ShadowTransportControls) Shadow.extract(controller.getTransportControls())).getLastPerformedAction());
		shadowOf(controller).executeOnSessionDestroyed();
		idle();
		assertEquals(View.GONE, view(R.id.remote_music_controller_view).getVisibility());
	}

	@Test
	public void draggingTheAnchorSlidesThePanel() {
		start();
		View anchor = view(R.id.v_center_sliding_anchor);
		// Drags the anchor up from y 400 to y 200; tint alpha above 0 shows the panel following
		// mid-drag.
		touch(anchor, MotionEvent.ACTION_DOWN, 400);
		touch(anchor, MotionEvent.ACTION_MOVE, 200);
		assertTrue(view(R.id.v_center_tint_view).getAlpha() > 0);
		touch(anchor, MotionEvent.ACTION_UP, 200);
		assertEquals(PanelState.ANCHORED, this.center.slidingLayout.getPanelState());
		this.activity.onBackPressed();
		assertEquals(PanelState.COLLAPSED, this.center.slidingLayout.getPanelState());
		this.center.openPanel();
		// A down on the center while the panel is open is expected to collapse it.
		touch(this.center, MotionEvent.ACTION_DOWN, 10);
		assertEquals(PanelState.COLLAPSED, this.center.slidingLayout.getPanelState());
	}
}
