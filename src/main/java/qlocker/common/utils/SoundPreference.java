package qlocker.common.utils;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.provider.Settings;
import android.util.AttributeSet;

/**
 * Preference choosing a sound with the system's sound picker, which also offers the default sound
 * and silence. Stored value: unset for the default sound, "" for silence, otherwise the sound's Uri.
 */
@SuppressWarnings("deprecation")
public class SoundPreference extends RingtonePreference
{
	public SoundPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
		setShowDefault(true);
		setShowSilent(true);
	}

	@Override
	protected Uri onRestoreRingtone()
	{
		// Lets the picker mark "Default" while nothing is stored yet.
		return parse(getPersistedString(null));
	}

	public static Uri parseLockSound(String stored)
	{
		return parse(stored);
	}

	public static Uri parseUnlockSound(String stored)
	{
		return parse(stored);
	}

	public static Uri parseErrorSound(String stored)
	{
		return parse(stored);
	}

	/** Unset: the system's default notification sound; "": silence (null); otherwise the stored Uri. */
	private static Uri parse(String stored)
	{
		if (stored == null)
			return Settings.System.DEFAULT_NOTIFICATION_URI;
		if (stored.isEmpty())
			return null;
		return Uri.parse(stored);
	}
}
