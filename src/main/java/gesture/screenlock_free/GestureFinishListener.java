/*
 * Ends a GestureActivity with RESULT_OK as soon as a gesture is reported finished, in any mode.
 * When the overlay reports that a mode has finished, it only plays the configured error sound if
 * the activity holds a sound player, and the activity stays open.
 */
package gesture.screenlock_free;

import android.app.Activity;
import android.gesture.Gesture;
import gesture.screenlock_free.draw.GestureModeListener;

public final class GestureFinishListener implements GestureModeListener {

	final GestureActivity activity;

	public GestureFinishListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGestureFinished(Gesture gesture, int mode) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onModeFinished(int mode) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}
}
