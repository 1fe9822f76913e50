/*
 * Shares the feedback behaviour of the passcode listeners used by PasswordActivity. A rejected
 * entry plays the configured error sound, but only when the activity holds a sound player. Each
 * key press plays a key sound when sound is enabled in settings. Subclasses supply
 * onPasscodeAccepted, and onKeyPressed is final so it can't be overridden.
 */
package gesture.screenlock_free;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

abstract class BasePasswordListener implements PasscodeListener {

	final PasswordActivity activity;

	BasePasswordListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasscodeRejected(PasscodeMode mode) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}

	@Override
	public final void onKeyPressed() {
		if (SettingsSoundActivity.isSoundEnabled(activity)) {
			PasscodeController.playKeySound(activity);
		}
	}

}
