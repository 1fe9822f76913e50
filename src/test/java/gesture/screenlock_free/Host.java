package gesture.screenlock_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import qlocker.common.LockerService;

/**
 * What Android does around the app in the tests: starts the services the app asked for, runs the main loop, and
 * finds the lock window the service added. Also draws strokes on a view as a finger would.
 */
final class Host {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Creates and starts each service that the app asked Android to start since the last call. */
	static ServiceController<LockerService> startRequestedService() {
		ServiceController<LockerService> controller = null;
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null)
			controller = Robolectric.buildService(LockerService.class, intent).create().startCommand(0, 1);
		return controller;
	}

	/** Runs the main loop, letting the given time pass. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The lock window's root, or null when no lock shows. */
	static ViewGroup lockWindow() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(WindowManager.class))).getViews();
		for (View view : views)
			if (view.getLayoutParams() instanceof WindowManager.LayoutParams
					&& ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
				return (ViewGroup) view;
		return null;
	}

	/** Starts the locker service as the settings screen does, then locks now. */
	static ViewGroup lockNow() {
		LockerService.start(app(), false);
		startRequestedService();
		LockerService.lockNow(app());
		idle(0);
		return lockWindow();
	}

	/** Sends a screen off or on broadcast, as the system does. */
	static void screen(boolean on) {
		app().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
		idle(0);
	}

	/** Clicks the preference's row in the settings list. */
	static void clickPreference(Activity settings, String key) {
		ListView list = settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(null, i, i);
		idle(0);
	}

	/** Presses the keypad's keys: each digit of keys, or the delete key for "Del". */
	static void press(View screen, String keys) {
		ViewGroup keypad = screen.findViewById(R.id.keypad);
		for (String key : keys.equals("Del") ? new String[] { keys } : keys.split("")) {
			ArrayList<View> found = new ArrayList<>();
			keypad.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
		}
	}

	/** Corner points joined by straight runs of eight steps each, as x, y pairs. */
	static float[] path(float... corners) {
		float[] xy = new float[(corners.length / 2 - 1) * 16 + 2];
		for (int c = 0, i = 0; c + 2 < corners.length; c += 2)
			for (int s = 0; s < 8; s++) {
				xy[i++] = corners[c] + (corners[c + 2] - corners[c]) * s / 8;
				xy[i++] = corners[c + 1] + (corners[c + 3] - corners[c + 1]) * s / 8;
			}
		xy[xy.length - 2] = corners[corners.length - 2];
		xy[xy.length - 1] = corners[corners.length - 1];
		return xy;
	}

	/** Draws one stroke per array of x, y pairs on the view, then waits for the gesture to be handed on. */
	static void draw(View view, float[]... strokes) {
		long time = SystemClock.uptimeMillis();
		for (float[] xy : strokes) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
			for (int i = 2; i < xy.length; i += 2)
				view.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
			view.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
			idle(50);
			time = SystemClock.uptimeMillis();
		}
		idle(1000);
	}
}
