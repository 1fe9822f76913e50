/*
 * Handles a choice in the password-length dialog by saving the new length and applying it to the
 * activity's passcode entry at once, which needs passcodeController to be set already.
 */
package gesture.screenlock_free;

import android.content.DialogInterface;

final class PasswordDialogListener implements DialogInterface.OnClickListener {

	final PasswordActivity activity;

	PasswordDialogListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dialog items start at a length of 4
		final int length = which + 4;
		// E.g. picking the third item, which 2, stores and applies a length of 6.
		SettingsActivity.setPasswordLength(length, activity);
		activity.passcodeController.entry.setLength(length);
	}

}
