package qlocker.common.utils;

import android.content.Context;

/**
 * Stores the "notification" setting (the locker's foreground notification) in the "ui" file.
 */
public final class NotificationUtils {

	private NotificationUtils() {
	}

	public static void setNotificationEnabled(Context context, boolean enabled) {
		context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit()
				.putBoolean("notification", enabled).commit();
	}
}
