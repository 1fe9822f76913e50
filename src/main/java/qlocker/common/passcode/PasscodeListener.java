package qlocker.common.passcode;

/**
 * Hears the outcome of each passcode step and every key press.
 */
public interface PasscodeListener {

	void onPasscodeAccepted(String password, PasscodeMode mode);

	void onPasscodeRejected(PasscodeMode mode);

	void onKeyPressed();
}
