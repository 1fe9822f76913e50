package qlocker.common.passcode;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The digits typed so far, one slot per digit of the length in the indicator. A full entry is
 * handed to the controller's mode and the entry starts empty again.
 */
public final class PasscodeEntry {

	private final PasscodeController controller;
	private final LinearLayout indicator;
	private final StringBuilder digits = new StringBuilder();
	private int length;

	PasscodeEntry(PasscodeController controller, LinearLayout indicator) {
		this.controller = controller;
		this.indicator = indicator;
	}

	/**
	 * A length picked by the user. A new password takes it at once; while a stored password is
	 * checked the entry keeps that password's length, and a change takes it for the new password.
	 */
	public void setLength(int length) {
		if (controller.mode instanceof ChangePasscodeMode)
			((ChangePasscodeMode) controller.mode).length = length;
		else if (!(controller.mode instanceof BasePasscodeMode.Confirm))
			resize(length);
	}

	/**
	 * Shows length empty slots; digits typed so far are dropped.
	 */
	void resize(int length) {
		this.length = length;
		digits.setLength(0);
		indicator.removeAllViews();
		int padding = (int) (4 * indicator.getResources().getDisplayMetrics().density);
		for (int i = 0; i < length; i++) {
			TextView slot = new TextView(indicator.getContext());
			slot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			slot.setTextColor(controller.title.getTextColors());
			slot.setPadding(padding, 0, padding, 0);
			indicator.addView(slot);
		}
		update();
	}

	void append(char digit) {
		digits.append(digit);
		if (digits.length() < length) {
			update();
			return;
		}
		// Cleared before the mode sees the code, so the mode may set up its next step.
		String code = digits.toString();
		digits.setLength(0);
		update();
		controller.mode.onEntered(code);
	}

	void delete() {
		if (digits.length() > 0) {
			digits.setLength(digits.length() - 1);
			update();
		}
	}

	private void update() {
		for (int i = 0; i < length; i++)
			((TextView) indicator.getChildAt(i)).setText(i < digits.length() ? "\u25CF" : "\u25CB");
	}
}
