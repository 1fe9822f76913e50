package qlocker.common.passcode;

import java.util.Arrays;

/**
 * Changes a password: the current one first (accepted or rejected as CHANGE), then the new one
 * twice as in creation. prompts: {enter current, wrong, enter new, re-enter new, mismatch}.
 */
public final class ChangePasscodeMode extends BasePasscodeMode.Confirm {

	/** The new password's length; a length picked during the current-password step replaces it. */
	int length;

	public ChangePasscodeMode(PasscodeController controller, String current, int length, PasscodeListener listener, String[] prompts) {
		super(controller, current, listener, prompts, PasscodeMode.CHANGE);
		this.length = length;
	}

	@Override
	void accepted(String code) {
		super.accepted(code);
		controller.mode = new Create(controller, length, listener, Arrays.copyOfRange(prompts, 2, 5));
	}
}
