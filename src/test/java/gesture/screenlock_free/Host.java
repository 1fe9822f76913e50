package gesture.screenlock_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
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
