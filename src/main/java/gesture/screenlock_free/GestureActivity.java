/*
 * Hosts the gesture screen for five flows chosen by the int extra "extra.GESTURE_STATE": 0 creates
 * a gesture, 1 changes one, and 21, 23 and 24 verify the current gesture before disabling it,
 * accepting it, or returning so the caller can stop the locker. A GestureOverlayController handles
 * the drawing, and each flow gives it a listener that calls back into this activity's
 * package-visible fields and finish helpers. A forgotten gesture can be bypassed by confirming the
 * password in PasswordActivity. That result arrives under request code 51128 and is read according
 * to the same state.
 */
package gesture.screenlock_free;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import gesture.screenlock_free.draw.ChangeGestureMode;
import gesture.screenlock_free.draw.GestureOverlayController;
import gesture.screenlock_free.draw.GestureStore;

import qlocker.common.ActivityUtils;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.SoundPlayer;

public class GestureActivity extends Activity implements View.OnClickListener
{
	private GestureOverlayController gestureController;
	ImageView passwordButton;
	ImageView startButton;
	ImageView startOverlay;
	ImageView gesturePreview;
	ImageView deleteButton;
	int gestureState;
	SoundPlayer soundPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityUtils.prepare(this);

		setContentView(LayoutRes.gesture);
		// The result stays canceled unless finishWithGestureDisabled or finishWithState replaces
		// it, so a back press reports failure to the caller.
		setResult(RESULT_CANCELED);

		gestureController = new GestureOverlayController(findViewById(IdRes.root));
		
		gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", -1);
		if (gestureState == 0)
			gestureController.startCreating(new GesturePreviewListener(this));
		else if (gestureState == 1)
			gestureController.state = new ChangeGestureMode(gestureController, new GesturePreviewListener(this));
		else if (gestureState == 21)
			gestureController.startVerifying(new GestureDisableListener(this));
		else if (gestureState == 23)
			gestureController.startVerifying(new GestureFinishListener(this));
		else if (gestureState == 24)
			gestureController.startVerifying(new GestureRetryListener(this));
		else
		{
			// Any other value, including the -1 default when the extra is absent, closes the
			// activity before sound or background are set up.
			finish();
			return;
		}

		if (SettingsSoundActivity.isSoundEnabled(this))
			soundPlayer = new SoundPlayer(this);

		// Background
		BackgroundActivity.applyBackground((PhotoView) findViewById(IdRes.background));
	}

	static void addPasswordButton(GestureActivity activity)
	{
		// Places the icon in the layout that fits system windows and sends its taps to onClick,
		// which opens password confirmation with state 21.
		activity.passwordButton = PasswordActivity.addIconButton((RelativeLayout) activity.findViewById(IdRes.fits_system_windows), DrawableRes.password);
		activity.passwordButton.setOnClickListener(activity);
	}
	
	final void removePasswordButton()
	{
		// The caller must make sure passwordButton is non-null. The field is cleared so that later
		// null checks see the button as gone.
		ViewGroup parent = (ViewGroup)passwordButton.getParent();
		parent.removeView(passwordButton);
		passwordButton = null;
	}

	public void onClick(View view)
	{
		if (view == passwordButton)
		{
			Intent intent = new Intent(this, PasswordActivity.class);
			intent.putExtra("extra.PASSWORD_STATE", 21);
			startActivityForResult(intent, 51128);
		}
		else if (view == startButton)
		{
			RelativeLayout parent = (RelativeLayout)startButton.getParent();
			parent.removeView(startButton);
			parent.removeView(startOverlay);
			startButton = null;
			startOverlay = null;
			
			gestureController.startCreating(new GesturePreviewListener(this));
		}
		else if (view == deleteButton)
		{
			ViewGroup parent = (ViewGroup)deleteButton.getParent();
			parent.removeView(gesturePreview);
			parent.removeView(deleteButton);
			gesturePreview = null;
			deleteButton = null;

			gestureController.startCreating(new GesturePreviewListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only a confirmed password from request 51128 counts. In state 1 it skips verifying the
		// old gesture and starts drawing a new one, in state 21 it disables the gesture, in state
		// 24 it reports back, and state 23 ignores it.
		if (requestCode == 51128 && resultCode == RESULT_OK)
		{
			if (gestureState == 1)
			{
				gestureController.startCreating(new GesturePreviewListener(this));
				if (passwordButton != null)
					removePasswordButton();
			}
			else if (gestureState == 21)
				finishWithGestureDisabled();
			else if (gestureState == 24)
				finishWithState();
		}
	}

	/**
	 * Clears the stored gesture and its enabled flag before reporting success. The state is echoed
	 * so SettingsActivity knows which flow ended.
	 */
	final void finishWithGestureDisabled()
	{
		SettingsActivity.clearGesture(this);

		Intent data = new Intent();
		data.putExtra("extra.GESTURE_STATE", gestureState);
		setResult(RESULT_OK, data);
		finish();
	}

	final void finishWithState()
	{
		Intent data = new Intent();
		data.putExtra("extra.GESTURE_STATE", gestureState);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// The creation and change flows clear GestureStore's temporary library before leaving, so
		// an abandoned drawing is not kept.
		if (gestureState == 0 || gestureState == 1)
			GestureStore.clearTempLibrary(this);
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle state)
	{
		// On versions after Honeycomb the superclass is not called, so nothing is written into the
		// bundle and a recreated activity starts from its intent extras alone.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
			super.onSaveInstanceState(state);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (soundPlayer != null)
			soundPlayer.release();
	}
}
