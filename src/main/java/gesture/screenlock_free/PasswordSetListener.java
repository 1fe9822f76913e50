/*
 * Handles passcode results in PasswordActivity by mode. In CONFIRM mode an accepted passcode is
 * saved and the activity ends with RESULT_OK. In CHANGE mode a success removes the gesture button,
 * and a failure adds it once when gestures are enabled. Other modes do nothing on success.
 */
package gesture.screenlock_free;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordSetListener extends BasePasswordListener {

	PasswordSetListener(PasswordActivity activity) {
		super(activity);
	}

	@Override
	public final void onPasscodeAccepted(String password, PasscodeMode mode) {
		if (mode == PasscodeMode.CONFIRM) {
			SettingsActivity.setPassword(activity, password);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (mode == PasscodeMode.CHANGE) {
			if (activity.gestureButton != null) {
				activity.removeGestureButton();
			}
		}
	}

	@Override
	public final void onPasscodeRejected(PasscodeMode mode) {
		// Called first so the error sound plays on every rejection, whatever the mode.
		super.onPasscodeRejected(mode);
		if (mode == PasscodeMode.CHANGE && activity.gestureButton == null
				&& SettingsActivity.isGestureEnabled(activity)) {
			PasswordActivity.addGestureButton(activity);
		}
	}

}
