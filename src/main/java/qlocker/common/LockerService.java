/*
 * Runs the lock screen as a started service. Its receiver turns screen-off into lock and forwards
 * screen on/off to the locker. lock adds the locker's root as a full-screen overlay window, and
 * unlock removes it either at once or through the locker's UnlockAnimator, whose end calls
 * removeLocker. The "locked" flag in the "ui" preferences follows the window, so a restart by the
 * system can bring the lock back. Static methods reach the running instance through sInstance.
 */
package qlocker.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import gesture.screenlock_free.R;
import qlocker.common.utils.PrefUtils;

/**
 * Keeps the lock screen: locks when the screen goes off and on lockNow by adding the locker (the
 * class named by string resource "locker") to the window manager above other apps, and removes it
 * after the unlock animation. Runs in the foreground while the "notification" setting is on.
 */
public class LockerService extends Service {

	private static final String ACTION_LOCK = "qlocker.common.action.LOCK";
	private static final int NOTIFICATION_ID = 1;

	/** The running service; unlock and lockNow come from the same process. */
	private static LockerService sInstance;

	/**
	 * Non-null from lock until removeLocker; lock and unlock check it so each runs once per
	 * window.
	 */
	private LockerBase mLocker;
	/**
	 * Non-null only while an unlock animation runs; unlock uses it to ignore a second request.
	 */
	private UnlockAnimator mAnimator;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter holds three actions, so anything not screen off or on is the notification
			// action, sent when that setting changes.
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// Screen going off mid-unlock cancels the animation, which shows the lock content
				// again; lock then finds the locker still there and keeps it.
				if (mAnimator != null) {
					mAnimator.cancel();
					mAnimator = null;
				}
				lock();
				mLocker.onScreenOff();
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				if (mLocker != null)
					mLocker.onScreenOn();
			} else
				updateNotification();
		}
	};

	public static void start(Context context, boolean byUser) {
		context.startService(new Intent(context, LockerService.class));
		if (byUser)
			Toast.makeText(context, "Lock screen is on", Toast.LENGTH_SHORT).show();
	}

	public static void stop(Context context, boolean byUser) {
		context.stopService(new Intent(context, LockerService.class));
		if (byUser)
			Toast.makeText(context, "Lock screen is off", Toast.LENGTH_SHORT).show();
	}

	/**
	 * When the service runs this locks at once on the caller's thread; otherwise onStartCommand
	 * locks once the service has started.
	 */
	public static void lockNow(Context context) {
		if (sInstance != null)
			sInstance.lock();
		else
			context.startService(new Intent(context, LockerService.class).setAction(ACTION_LOCK));
	}

	/** Unlocks on the next turn of the main loop; does nothing when not locked or already unlocking. */
	public static void unlock(Context context, final boolean animate) {
		// Read once, so the posted task uses the instance seen now even if sInstance changes
		// before it runs.
		final LockerService service = sInstance;
		if (service != null)
			new Handler(Looper.getMainLooper()).post(() -> service.unlock(animate));
	}

	public static String getNotificationAction(Context context) {
		return context.getPackageName() + ".NOTIFICATION";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(getNotificationAction(this));
		// From API 33 the not-exported flag keeps other apps' broadcasts of the notification
		// action out, while the system's screen broadcasts still arrive.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(mReceiver, filter);
		updateNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("ui", MODE_PRIVATE);
		// START_STICKY below makes the system restart a killed service with a null intent.
		if (intent == null) {
			// Restarted by the system: a lock that was showing comes back, without its lock sound.
			if (prefs.getBoolean("locked", false)) {
				prefs.edit().putLong("restarting_by_system", System.currentTimeMillis()).commit();
				lock();
			}
		} else if (ACTION_LOCK.equals(intent.getAction()))
			lock();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Unregistered first so no screen-off can lock again during teardown.
		unregisterReceiver(mReceiver);
		if (mAnimator != null)
			mAnimator.cancel();
		if (mLocker != null)
			removeLocker();
		sInstance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Does nothing while a locker is showing. The class comes from string resource "locker" and
	 * needs a public constructor taking the ViewGroup; a reflection failure becomes a
	 * RuntimeException.
	 */
	private void lock() {
		if (mLocker != null)
			return;
		ViewGroup root = (ViewGroup) View.inflate(this, R.layout.locker, null);
		try {
			mLocker = (LockerBase) Class.forName(getString(R.string.locker))
					.getConstructor(ViewGroup.class).newInstance(root);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, and
		// FLAG_SHOW_WHEN_LOCKED lets the window show above the system keyguard.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		getSystemService(WindowManager.class).addView(root, lp);
		// Persisted so a restart by the system can show the lock again.
		setLocked(true);
	}

	private void unlock(boolean animate) {
		if (mLocker == null || mAnimator != null)
			return;
		if (!animate) {
			removeLocker();
			return;
		}
		// The animator's end callback is removeLocker, which also clears mAnimator.
		mAnimator = mLocker.getUnlockAnimator();
		mAnimator.start(mLocker.getUnlockAnimationName(), this::removeLocker);
	}

	private void removeLocker() {
		getSystemService(WindowManager.class).removeView(mLocker.getRoot());
		mLocker.recycle();
		mLocker = null;
		mAnimator = null;
		setLocked(false);
		// Lock now may have started the service with the lock screen switched off.
		if (!PrefUtils.getBoolean(this, "enable_locker", true))
			stopSelf();
	}

	private void setLocked(boolean locked) {
		getSharedPreferences("ui", MODE_PRIVATE).edit().putBoolean("locked", locked).commit();
	}

	private void updateNotification() {
		// With the setting off, this leaves the foreground and removes the notification, but the
		// service keeps running.
		if (!PrefUtils.getBoolean(this, "notification", false)) {
			stopForeground(STOP_FOREGROUND_REMOVE);
			return;
		}
		NotificationManager manager = getSystemService(NotificationManager.class);
		// Creating a channel whose id already exists adds no second one, so this can run on every
		// refresh.
		manager.createNotificationChannel(new NotificationChannel("locker",
				getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
		PendingIntent open = PendingIntent.getActivity(this, 0,
				getPackageManager().getLaunchIntentForPackage(getPackageName()),
				PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, "locker")
				.setSmallIcon(R.drawable.ic_stat_notification)
				.setContentTitle(getString(R.string.app_name))
				.setContentIntent(open)
				.setOngoing(true)
				.build();
		startForeground(NOTIFICATION_ID, notification);
	}
}
