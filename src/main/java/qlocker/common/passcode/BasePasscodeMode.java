package qlocker.common.passcode;

/**
 * A passcode flow on a controller. The constructor sizes the entry and shows the first prompt;
 * each full entry arrives at onEntered. prompts follow the order of the steps.
 */
public abstract class BasePasscodeMode {

	final PasscodeController controller;
	final PasscodeListener listener;
	final String[] prompts;

	BasePasscodeMode(PasscodeController controller, int length, PasscodeListener listener, String[] prompts) {
		this.controller = controller;
		this.listener = listener;
		this.prompts = prompts;
		controller.entry.resize(length);
		controller.title.setText(prompts[0]);
		controller.subtitle.setText("");
	}

	abstract void onEntered(String code);

	/**
	 * Checks the entry against a stored password: prompts {enter, wrong}. A wrong code shows the
	 * error and the entry waits for another try.
	 */
	static class Confirm extends BasePasscodeMode {

		final String password;
		final PasscodeMode type;

		Confirm(PasscodeController controller, String password, PasscodeListener listener, String[] prompts, PasscodeMode type) {
			super(controller, password.length(), listener, prompts);
			this.password = password;
			this.type = type;
		}

		@Override
		final void onEntered(String code) {
			if (code.equals(password)) {
				accepted(code);
			} else {
				controller.showError(prompts[1]);
				listener.onPasscodeRejected(type);
			}
		}

		void accepted(String code) {
			listener.onPasscodeAccepted(code, type);
		}
	}

	/**
	 * A new password entered twice: prompts {enter new, re-enter new, mismatch}. A mismatch shows
	 * the error and starts over at the first step.
	 */
	static final class Create extends BasePasscodeMode {

		private String first;

		Create(PasscodeController controller, int length, PasscodeListener listener, String[] prompts) {
			super(controller, length, listener, prompts);
		}

		@Override
		void onEntered(String code) {
			if (first == null) {
				first = code;
				controller.title.setText(prompts[1]);
			} else if (first.equals(code)) {
				listener.onPasscodeAccepted(code, PasscodeMode.CONFIRM);
			} else {
				first = null;
				controller.title.setText(prompts[0]);
				controller.showError(prompts[2]);
				listener.onPasscodeRejected(PasscodeMode.CONFIRM);
			}
		}
	}
}
