/*
 * Sound preferences screen backed by the shared "ui" file. Its static helpers are used by the lock
 * screen and the gesture and password screens to decide whether to create a SoundPlayer and which
 * sound to play.
 */
package gesture.screenlock_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import qlocker.common.utils.SoundPreference;

@SuppressWarnings("deprecation")
public class SettingsSoundActivity extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getPreferenceManager().setSharedPreferencesName("ui");
		addPreferencesFromResource(SettingsIds.settings_sound);

		setupAds();
	}

	protected void setupAds()
	{
	}

	public static boolean isSoundEnabled(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
		// Sound is on unless the user has turned it off.
		return prefs.getBoolean("enable_sound", true);
	}

	public static Uri getLockSoundUri(Context context)
	{
		String key = context.getString(ResourceIds.lock_sound_key);
		SharedPreferences prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
		// The lock and unlock sounds are read under keys taken from string resources, while the
		// error sound uses the literal key "error_sound". A missing value reaches the
		// SoundPreference parser as null.
		String uriString = prefs.getString(key, null);
		return SoundPreference.parseLockSound(uriString);
	}

	public static Uri getUnlockSoundUri(Context context)
	{
		String key = context.getString(ResourceIds.unlock_sound_key);
		SharedPreferences prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
		String uriString = prefs.getString(key, null);
		return SoundPreference.parseUnlockSound(uriString);
	}

	public static Uri getErrorSoundUri(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("ui", Context.MODE_PRIVATE);
		String uriString = prefs.getString("error_sound", null);
		return SoundPreference.parseErrorSound(uriString);
	}
}
