/*
 * Listener for the disable flow (state 21). A finished gesture disables the gesture lock and
 * closes GestureActivity. When the mode ends, it plays the error sound and, if a password is
 * stored, adds the password button once.
 */
package gesture.screenlock_free;

import android.gesture.Gesture;

import gesture.screenlock_free.draw.GestureModeListener;

public final class GestureDisableListener implements GestureModeListener
{
	final GestureActivity activity;

	public GestureDisableListener(GestureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onGestureFinished(Gesture gesture, int mode)
	{
		activity.finishWithGestureDisabled();
	}

	@Override
	public final void onModeFinished(int mode)
	{
		if (activity.soundPlayer != null)
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));

		if (activity.passwordButton == null)
		{
			String existingPassword = SettingsActivity.getPassword(activity);
			if (existingPassword != null)
				GestureActivity.addPasswordButton(activity);
		}
	}
}
