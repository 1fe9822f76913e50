/*
 * Confirms the existing password in PasswordActivity: an accepted passcode ends the activity with
 * RESULT_OK, while rejections and key presses use the shared sound handling of
 * BasePasswordListener.
 */
package gesture.screenlock_free;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends BasePasswordListener {

	PasswordConfirmListener(PasswordActivity activity) {
		super(activity);
	}

	@Override
	public final void onPasscodeAccepted(String password, PasscodeMode mode) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
