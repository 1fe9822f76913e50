package gesture.screenlock_free;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

/**
 * Any accepted passcode finishes with RESULT_OK. Rejection only plays the base error sound.
 */
final class PasswordConfirmListener extends BasePasswordListener {

	final PasswordActivity activity3;

	PasswordConfirmListener(PasswordActivity activity) {
		super(activity);
		activity3 = activity;
	}

	@Override
	public final void onPasscodeAccepted(String password, PasscodeMode mode) {
		activity3.setResult(Activity.RESULT_OK);
		activity3.finish();
	}

}
