/*
 * Password screen with three flows picked by "extra.PASSWORD_STATE": 0 creates a password of the
 * configured length, 1 changes it after checking the current one, and 21 confirms the current
 * password, as GestureActivity requests. A PasscodeController runs the entry, PasswordSetListener
 * or PasswordConfirmListener receives the outcome, and each String array supplies the prompts in
 * order. The settings view opens a dialog of lengths 4 to 8. An optional gesture icon lets the
 * user verify the gesture instead, which switches the screen to creating a new password.
 */
package gesture.screenlock_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.AppUtils;

import qlocker.common.passcode.ChangePasscodeMode;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.utils.SoundPlayer;

public class PasswordActivity extends Activity implements View.OnClickListener
{
	PasscodeController passcodeController;
	ImageView gestureButton;
	SoundPlayer soundPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.password);
		// Canceled is the default, so leaving before a listener finishes the flow tells the caller
		// nothing changed.
		setResult(RESULT_CANCELED);

		int state = getIntent().getIntExtra("extra.PASSWORD_STATE", -1);
		passcodeController = new PasscodeController(findViewById(IdRes.root));
		if (state == 0)
			passcodeController.startCreating(SettingsActivity.getPasswordLength(this), new PasswordSetListener(this), new String[] { "Enter your new password", "Re-enter your new password", "Wrong password" });
		else if (state == 1)
			passcodeController.mode = new ChangePasscodeMode(passcodeController, SettingsActivity.getPassword(this), SettingsActivity.getPasswordLength(this), new PasswordSetListener(this), new String[] { "Enter your current password", "Wrong password", "Enter your new password", "Re-enter your new password", "Wrong password" });
		else if (state == 21)
			passcodeController.startConfirming(SettingsActivity.getPassword(this), new PasswordConfirmListener(this), new String[] { "Enter your current password", "Wrong password" });
		else
		{
			finish();
			return;
		}

		findViewById(IdRes.settings).setOnClickListener(this);

		if (SettingsSoundActivity.isSoundEnabled(this))
			soundPlayer = new SoundPlayer(this);
	}

	static void addGestureButton(PasswordActivity activity)
	{
		// The button goes into the same parent as the settings view, and its taps go to onClick.
		activity.gestureButton = addIconButton((RelativeLayout) activity.findViewById(IdRes.settings).getParent(), DrawableRes.gesture);
		activity.gestureButton.setOnClickListener(activity);
	}

	/**
	 * Creates a square ImageView 48dp on each side, aligned to the parent's bottom-right corner.
	 * When the keypad icon setting is off, the view has no image but still receives taps.
	 */
	public static ImageView addIconButton(RelativeLayout root, int drawableResId)
	{
		Context context = root.getContext();
		int buttonMarginInPixels = (int) AppUtils.dpToPx(48f, context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonMarginInPixels, buttonMarginInPixels);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ImageView v = new ImageView(context);
		if (SettingsActivity.isKeypadIconEnabled(context))
			v.setImageResource(drawableResId);
		root.addView(v, buttonParams);

		return v;
	}

	final void removeGestureButton()
	{
		ViewGroup parent = (ViewGroup)gestureButton.getParent();
		parent.removeView(gestureButton);
		gestureButton = null;
	}

	public void onClick(View view)
	{
		if (view == gestureButton)
		{
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra("extra.GESTURE_STATE", 23);
			// State 23 asks GestureActivity to verify the gesture. Request code 51128 is matched
			// in onActivityResult.
			startActivityForResult(intent, 51128);
		}
		else if (view.getId() == IdRes.settings)
			showDialog(DIALOG_LENGTH);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A verified gesture replaces the current password check, so the flow restarts as creation
		// of a new password and the gesture button is removed.
		if (requestCode == 51128 && resultCode == RESULT_OK)
		{
			passcodeController.startCreating(SettingsActivity.getPasswordLength(this), new PasswordSetListener(this), new String[] { "Enter your new password", "Re-enter your new password", "Wrong password" });
			if (gestureButton != null)
				removeGestureButton();
		}
	}

	/**
	 * Id of the password length dialog, passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_LENGTH = 60112;

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog result = null;
		switch (id)
		{
		case DIALOG_LENGTH:
			AlertDialog.Builder lengthBuilder = new AlertDialog.Builder(this);
			lengthBuilder.setTitle(Html.fromHtml("Password length<br/><small><i>Applies to next new password</i></small>"));
			// PasswordDialogListener receives the tapped position, which passwordLengthOptions
			// maps to a length.
			lengthBuilder.setItems(passwordLengthOptions(), new PasswordDialogListener(this));
			result = lengthBuilder.create();
			break;
		}
		return result;
	}

	private static CharSequence[] passwordLengthOptions()
	{
		// Five entries where position i shows length i + 4, so position 0 is "4" and position 4 is
		// "8".
		CharSequence[] result = new CharSequence[5];
		for (int i = 0; i < result.length; i++)
			result[i] = String.valueOf(i + 4);
		return result;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (soundPlayer != null)
			soundPlayer.release();
	}
}
