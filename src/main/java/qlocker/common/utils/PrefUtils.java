package qlocker.common.utils;

import android.content.Context;

/**
 * Reads settings from the "ui" preferences file.
 */
public final class PrefUtils {

	private PrefUtils() {
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
