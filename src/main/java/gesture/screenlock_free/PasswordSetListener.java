package gesture.screenlock_free;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordSetListener extends BasePasswordListener {

	final PasswordActivity activity2;

	PasswordSetListener(PasswordActivity activity) {
		super(activity);
		activity2 = activity;
	}

	@Override
	public final void onPasscodeAccepted(String password, PasscodeMode mode) {
		// CONFIRM stores the password and finishes. An accepted CHANGE only removes the gesture
		// button.
		if (mode == PasscodeMode.CONFIRM) {
			SettingsActivity.setPassword(activity2, password);
			activity2.setResult(Activity.RESULT_OK);
			activity2.finish();
		} else if (mode == PasscodeMode.CHANGE) {
			if (activity2.gestureButton != null) {
				activity2.removeGestureButton();
			}
		}
	}

	@Override
	public final void onPasscodeRejected(PasscodeMode mode) {
		super.onPasscodeRejected(mode);
		// The base error sound plays first. A rejected CHANGE then offers the gesture route once,
		// and only if gestures are enabled.
		if (mode == PasscodeMode.CHANGE && activity2.gestureButton == null
				&& SettingsActivity.isGestureEnabled(activity2)) {
			PasswordActivity.addGestureButton(activity2);
		}
	}

}
