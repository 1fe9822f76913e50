package qlocker.common.passcode;

/**
 * What an accepted or rejected passcode was for: CONFIRM for a check against a stored password or
 * the re-entry of a new one, CHANGE for the current-password step of a change.
 */
public enum PasscodeMode {
	CONFIRM, CHANGE
}
