/*
 * Drives the lock screen end to end. Opening the settings screen asks for LockerService, and
 * Host.startRequestedService starts it. Preference clicks, screen on and off, touch paths and
 * direct LockerService.lockNow and unlock calls then add or remove the lock window. Results are
 * read back through Robolectric shadows: the window manager's views, ACTION_TIME_TICK receivers,
 * media player states, and the service's foreground and self-stop flags. Animated cases pause the
 * choreographer and step 16 ms frames, so a fade can be caught midway.
 */
package gesture.screenlock_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/** A finger's swipe from the left edge across the slider page. */
	private static final float[] SWIPE_LEFT = {20, 200, 60, 200, 120, 205, 200, 205, 300, 210, 400, 210, 500, 210};

	/**
	 * Controller for the service the settings screen started; tests destroy it and start a new one
	 * when they need a fresh service.
	 */
	private ServiceController<LockerService> service;

	/** Opens the settings screen; Android then starts the service it asked for. */
	private SettingsActivity settings() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		service = Host.startRequestedService();
		return settings;
	}

	private static ViewPager pager(ViewGroup lockRoot) {
		// The pager is the last child of the root's first child; it opens on page 1, and moving it
		// to page 0 unlocks.
		ViewGroup content = (ViewGroup) lockRoot.getChildAt(0);
		return (ViewPager) content.getChildAt(content.getChildCount() - 1);
	}

	private static int windowCount() {
		// Counts every view the shadow window manager holds, so a duplicate lock window would show
		// up as 2.
		return ((ShadowWindowManagerImpl) Shadow.extract(Host.app().getSystemService(WindowManager.class))).getViews().size();
	}

	/** Lets frames pass one by one while the choreographer is paused. */
	private static void frames(int count) {
		// While the choreographer is paused, animations advance only through these 16 ms steps,
		// roughly one frame each.
		for (int i = 0; i < count; i++)
			Host.idle(16);
	}

	/** Gives every sound the duration; the list collects the players the app creates. */
	private static List<ShadowMediaPlayer> players(int duration) {
		// Must be called before the lock shows, since only players created afterwards are
		// collected; the last entry is the newest player.
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	private static boolean clockRuns() {
		// True while a minute-tick receiver is registered, which is how the test sees whether the
		// clock keeps updating.
		return shadowOf(Host.app()).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK));
	}

	@Test
	public void lockNowShowsClockDateMessageAndSlider() {
		Host.clickPreference(settings(), "lock");
		ViewGroup root = Host.lockWindow();
		assertNotNull(root);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
		assertFalse(((TextView) root.findViewById(IdRes.time)).getText().toString().isEmpty());
		assertFalse(((TextView) root.findViewById(IdRes.date)).getText().toString().isEmpty());
		assertEquals("Slide to unlock", ((TextView) root.findViewById(IdRes.slider)).getText().toString());
		assertEquals(1, pager(root).getCurrentItem());
		assertTrue(clockRuns());
	}

	@Test
	public void screenOffLocksAndStopsTheClockUntilScreenOn() {
		settings();
		assertNull(Host.lockWindow());
		// Screen off raises the lock but leaves the tick receiver off until the screen is on
		// again.
		Host.screen(false);
		assertNotNull(Host.lockWindow());
		assertFalse(clockRuns());
		Host.screen(true);
		assertTrue(clockRuns());
	}

	@Test
	public void swipingToASidePageUnlocks() {
		ViewGroup root = Host.lockNow();
		Host.draw(root, SWIPE_LEFT);
		assertNull(Host.lockWindow());
		assertFalse(clockRuns());
	}

	@Test
	public void unlockSoundPlaysToItsEndAfterTheLockGoes() {
		// A 5000 ms sound outlasts the unlock: the player is still started after the window goes,
		// and it reaches END only once the full 5000 ms have passed.
		List<ShadowMediaPlayer> players = players(5000);
		ViewGroup root = Host.lockNow();
		Host.draw(root, SWIPE_LEFT);
		assertNull(Host.lockWindow());
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		Host.idle(5000);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void onlyAServiceWithTheLockerOffStopsItselfAfterUnlocking() {
		SettingsActivity settings = settings();
		Host.clickPreference(settings, "lock");
		// With the locker enabled, unlocking leaves the service running; idle(0) runs the work
		// that unlock posted.
		LockerService.unlock(Host.app(), false);
		Host.idle(0);
		assertFalse(shadowOf(service.get()).isStoppedBySelf());

		// With the locker off, locking by hand starts a fresh service that stops itself once
		// unlocked, and a later screen off shows no lock.
		Host.clickPreference(settings, "enable_locker");
		service.destroy();
		Host.clickPreference(settings, "lock");
		service = Host.startRequestedService();
		assertNotNull(Host.lockWindow());
		LockerService.unlock(Host.app(), false);
		Host.idle(0);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		Host.screen(false);
		assertNull(Host.lockWindow());
	}

	@Test
	public void lockerOffInSettingsStopsTheService() {
		Host.clickPreference(settings(), "enable_locker");
		Intent stopped = shadowOf(Host.app()).getNextStoppedService();
		assertEquals(LockerService.class.getName(), stopped.getComponent().getClassName());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("off"));
		service.destroy();
		Host.screen(false);
		assertNull(Host.lockWindow());
	}

	@Test
	public void notificationOnRunsInForegroundAndConfirmedOffLeavesIt() {
		SettingsActivity settings = settings();
		ShadowService shadow = shadowOf(service.get());
		Host.clickPreference(settings, "notification");
		Notification notification = shadow.getLastForegroundNotification();
		assertFalse(shadow.isForegroundStopped());
		assertEquals(R.drawable.ic_stat_notification, notification.getSmallIcon().getResId());
		assertEquals(SettingsActivityFree.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Cancel must run first, because after a confirmed off the preference is false and a
		// further click would turn the notification on instead of asking. Both answers finish the
		// confirming activity, but only the positive one clears the preference and leaves the
		// foreground.
		for (boolean ok : new boolean[] {false, true}) {
			Host.clickPreference(settings, "notification");
			Intent confirm = shadowOf(settings).getNextStartedActivity();
			Activity activity = Robolectric.buildActivity(LockerNotificationActivity.class, confirm).setup().get();
			ShadowAlertDialog.getLatestAlertDialog()
					.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			Host.idle(0);
			assertTrue(activity.isFinishing());
			assertEquals(!ok, PrefUtils.getBoolean(Host.app(), "notification", false));
			assertEquals(ok, shadow.isForegroundStopped());
		}
	}

	@Test
	public void screenOffDuringUnlockAnimationKeepsTheLock() {
		ShadowChoreographer.setPaused(true);
		ViewGroup root = Host.lockNow();
		frames(1);
		ViewPager pager = pager(root);
		pager.setCurrentItem(0, false);
		frames(10);
		// After 10 frames the root is partly faded, which shows the unlock animation is running.
		assertTrue(root.getAlpha() > 0f && root.getAlpha() < 1f);

		// A screen off in mid-fade cancels the unlock: the same window stays, alpha returns to 1
		// and the pager returns to page 1.
		Host.screen(false);
		frames(40);
		assertSame(root, Host.lockWindow());
		assertEquals(1f, root.getAlpha(), 0f);
		assertEquals(1, pager.getCurrentItem());

		// Afterwards the same page change runs to its end within 40 frames and removes the window.
		pager.setCurrentItem(0, false);
		frames(40);
		assertNull(Host.lockWindow());
	}

	@Test
	public void lockingAndUnlockingTwiceAreHarmless() {
		ViewGroup root = Host.lockNow();
		LockerService.lockNow(Host.app());
		Host.screen(false);
		assertEquals(1, windowCount());
		assertSame(root, Host.lockWindow());

		// Repeated unlocks remove the single window only once, and an unlock after the window is
		// gone changes nothing.
		LockerService.unlock(Host.app(), true);
		LockerService.unlock(Host.app(), true);
		Host.idle(1000);
		assertEquals(0, windowCount());
		LockerService.unlock(Host.app(), true);
		Host.idle(1000);
		assertEquals(0, windowCount());
	}

	@Test
	public void systemRestartWhileLockedLocksAgainWithoutTheLockSound() {
		List<ShadowMediaPlayer> players = players(100);
		ViewGroup before = Host.lockNow();
		assertNotNull(players.get(players.size() - 1).getDataSource());

		// The process dies with the lock showing; Android restarts the sticky service without an intent.
		Host.app().getSystemService(WindowManager.class).removeView(before);
		LockerService restarted = Robolectric.buildService(LockerService.class).create().get();
		// A null intent matches a sticky restart. The service locks again, but the newest player
		// has no data source, so no lock sound was set up.
		restarted.onStartCommand(null, 0, 1);
		ViewGroup after = Host.lockWindow();
		assertNotNull(after);
		assertNull(players.get(players.size() - 1).getDataSource());

		LockerService.unlock(Host.app(), false);
		// A normal screen off after unlocking locks again and sets up the sound once more.
		Host.screen(false);
		assertNotNull(players.get(players.size() - 1).getDataSource());
	}
}
