/*
 * Reads and writes the editor's UI preferences, all kept in SettingsActivity's UI preference
 * store. These cover the time and date format, the text sizes for time, date, slider and battery,
 * the slider message and the battery flag. Size getters fall back to integer resources when no
 * size is stored. Each put helper opens its own editor and commits a single key, so several calls
 * mean several separate writes.
 */
package gesture.screenlock_free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gesture.screenlock_free.R;
import gesture.screenlock_free.SettingsActivity;

final class EditorPrefs {

	public static boolean isTimeFormat24(Context context) {
		return SettingsActivity.getUiPreferences(context).getBoolean(
				"time_format", true);
	}

	public static float getTimeSize(Context context) {
		return getSizePref(context, "time_size", R.integer.default_time_size);
	}

	private static float getSizePref(Context context, String key, int sizeRes) {
		SharedPreferences prefs = SettingsActivity.getUiPreferences(context);
		// The value -1 marks an absent entry, and any stored negative value also falls back to the
		// resource default.
		float size = prefs.getFloat(key, -1);
		return size < 0 ? context.getResources().getInteger(sizeRes) : size;
	}

	public static float decrementSize(float size) {
		// Keeps sizes above zero. A size of 5 becomes 4, but 1 stays 1 because 0 is not greater
		// than 0.
		return size - 1 > 0 ? size - 1 : size;
	}

	public static String getDateFormat(Context context) {
		return SettingsActivity.getUiPreferences(context).getString(
				"date_format2", "0");
	}

	public static float getDateSize(Context context) {
		return getSizePref(context, "date_size", R.integer.default_date_size);
	}

	public static String getSliderMessage(Context context) {
		String message = getSliderMessageRaw(context);
		// A null or empty message is replaced by a default text, chosen by whether gestures are
		// enabled.
		return (message == null || message.isEmpty()) ? context
				.getString(SettingsActivity.isGestureEnabled(context) ? R.string.default_slider_message_gesture
						: R.string.default_slider_message_slide) : message;
	}

	/**
	 * Unlike getSliderMessage, this returns null when nothing is stored. The editor field then
	 * stays empty and shows its hint.
	 */
	public static String getSliderMessageRaw(Context context) {
		return SettingsActivity.getUiPreferences(context).getString(
				"slider_message", null);
	}

	public static float getSliderSize(Context context) {
		return getSizePref(context, "slider_size", R.integer.default_slider_size);
	}

	public static boolean isShowBattery(Context context) {
		return SettingsActivity.getUiPreferences(context).getBoolean(
				"show_battery", true);
	}

	public static float getBatterySize(Context context) {
		return getSizePref(context, "battery_size", R.integer.default_battery_size);
	}

	/**
	 * Clears bottom alignment so only vertical centering places the view. The view's layout params
	 * must be RelativeLayout params, or the cast throws.
	 */
	static void centerVertically(View v) {
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) v.getLayoutParams();
		l.addRule(RelativeLayout.CENTER_VERTICAL);
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		v.setLayoutParams(l);
	}

	static void putBooleanPref(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = SettingsActivity
				.getUiPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	static void putIntPref(Context context, String key, int value) {
		SharedPreferences.Editor editor = SettingsActivity
				.getUiPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	static void putFloatPref(Context context, String key, float value) {
		SharedPreferences.Editor editor = SettingsActivity
				.getUiPreferences(context).edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	static void putStringPref(Context context, String key, String value) {
		SharedPreferences.Editor editor = SettingsActivity
				.getUiPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
