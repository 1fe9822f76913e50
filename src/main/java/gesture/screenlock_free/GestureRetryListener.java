/*
 * Handles gesture verification inside GestureActivity. An accepted gesture ends the activity
 * through finishWithState. Each finished mode plays the error sound when a player exists and, if a
 * password is stored, adds a password button unless one is already there.
 */
package gesture.screenlock_free;

import android.gesture.Gesture;
import gesture.screenlock_free.draw.GestureModeListener;

public final class GestureRetryListener implements GestureModeListener {

	final GestureActivity activity;

	public GestureRetryListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGestureFinished(Gesture gesture, int mode) {
		activity.finishWithState();
	}

	@Override
	public final void onModeFinished(int mode) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
		if (activity.passwordButton == null
				&& SettingsActivity.getPassword(activity) != null) {
			GestureActivity.addPasswordButton(activity);
		}
	}

}
