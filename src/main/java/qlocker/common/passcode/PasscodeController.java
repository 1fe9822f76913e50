package qlocker.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import gesture.screenlock_free.AnimRes;
import gesture.screenlock_free.IdRes;

/**
 * Passcode screen inside root: builds the keypad (1-9, 0, delete) into "keypad", shows the entry
 * in "indicator" and hands each full entry to the current mode. The step's prompt stands in
 * "title", an error in "subtitle".
 */
public final class PasscodeController implements View.OnClickListener {

	private static final String DELETE = "Del";
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", DELETE };

	final TextView title;
	final TextView subtitle;
	/** The current flow; set by the start methods or by the caller. */
	public BasePasscodeMode mode;
	public final PasscodeEntry entry;

	public PasscodeController(View root) {
		title = (TextView) root.findViewById(IdRes.title);
		subtitle = (TextView) root.findViewById(IdRes.subtitle);
		entry = new PasscodeEntry(this, (LinearLayout) root.findViewById(IdRes.indicator));
		LinearLayout keypad = (LinearLayout) root.findViewById(IdRes.keypad);
		Context context = root.getContext();
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				keypad.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// The corner left of 0 stays empty so 0 sits under 8.
			View key = new View(context);
			if (KEYS[i] != null) {
				Button button = new Button(context);
				button.setText(KEYS[i]);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				button.setOnClickListener(this);
				key = button;
			}
			row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	/**
	 * A new password entered twice; prompts {enter new, re-enter new, mismatch}.
	 */
	public void startCreating(int length, PasscodeListener listener, String[] prompts) {
		mode = new BasePasscodeMode.Create(this, length, listener, prompts);
	}

	/**
	 * A check against password; prompts {enter, wrong}.
	 */
	public void startConfirming(String password, PasscodeListener listener, String[] prompts) {
		mode = new BasePasscodeMode.Confirm(this, password, listener, prompts, PasscodeMode.CONFIRM);
	}

	/**
	 * The lock screen's check against password; the same as startConfirming.
	 */
	public void verify(String password, PasscodeListener listener, String[] prompts) {
		startConfirming(password, listener, prompts);
	}

	public static void playKeySound(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
	}

	@Override
	public void onClick(View view) {
		mode.listener.onKeyPressed();
		// Typing again clears the last error.
		subtitle.setText("");
		CharSequence key = ((Button) view).getText();
		if (DELETE.contentEquals(key))
			entry.delete();
		else
			entry.append(key.charAt(0));
	}

	// Shows the error in the subtitle and shakes it.
	void showError(String message) {
		subtitle.setText(message);
		Animation anim = AnimationUtils.loadAnimation(subtitle.getContext(), AnimRes.shake);
		anim.setInterpolator(new CycleInterpolator(5.0f));
		subtitle.startAnimation(anim);
	}
}
