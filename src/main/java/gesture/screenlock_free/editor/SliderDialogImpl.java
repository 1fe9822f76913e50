/*
 * Dialog for editing the slider text view in EditorActivity: its message, color, size and
 * centering. The message field shows the raw stored message with a gesture- or slide-based hint,
 * and pressing Done saves it and refreshes the slider. Color changes go through ColorPickerDialog
 * and ColorChangeListener, and size changes through SizeRepeatListener. The center buttons add
 * layout rules and switch the stored position from coordinates to centering flags.
 */
package gesture.screenlock_free.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gesture.screenlock_free.R;
import gesture.screenlock_free.SettingsActivity;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public final class SliderDialogImpl extends SliderDialog implements
		View.OnClickListener, TextView.OnEditorActionListener {
	EditorActivity editorActivity;
	TextView sliderView;

	public SliderDialogImpl(EditorActivity editorActivity, View view) {
		super(editorActivity, view);
			this.editorActivity = editorActivity;
		// This is looked up in the activity's layout, not the field with the same id inside the
		// dialog layout.
		sliderView = (TextView) editorActivity.findViewById(R.id.slider);

		// The keyboard starts hidden, and the window resizes when the keyboard appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected final View createContentView() {
		View dialogView = View.inflate(editorActivity, R.layout.edit_slider, null);

		EditText editText = (EditText) dialogView
				.findViewById(R.id.slider);
		if (SettingsActivity.isGestureEnabled(editorActivity))
			editText.setHint(R.string.default_slider_message_gesture);
		else
			editText.setHint(R.string.default_slider_message_slide);
		// A null raw message leaves the field empty, so the hint stays visible.
		editText.setText(EditorPrefs.getSliderMessageRaw(editorActivity));
		editText.setOnEditorActionListener(this);

		dialogView.findViewById(R.id.msg_color).setOnClickListener(this);
		dialogView.findViewById(R.id.msg_center_h).setOnClickListener(this);
		dialogView.findViewById(R.id.msg_center_v).setOnClickListener(this);

		SizeRepeatListener l = new SizeRepeatListener(this);
		dialogView.findViewById(R.id.msg_dec).setOnTouchListener(l);
		dialogView.findViewById(R.id.msg_inc).setOnTouchListener(l);

		return dialogView;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			EditorPrefs.putStringPref(editorActivity, "slider_message", v
					.getText().toString());
			sliderView.setText(EditorPrefs
					.getSliderMessage(editorActivity));
		}
		// Returning false leaves the event unconsumed, so the editor still performs its default
		// action for the key.
		return false;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.msg_color) {
			ColorPickerDialog colorDialog = new ColorPickerDialog(
					editorActivity, sliderView.getCurrentTextColor(),
					editorActivity.getString(R.string.slider_color));
			colorDialog.setOnColorChangedListener(new ColorChangeListener(this));
			colorDialog.show();
		} else if (id == R.id.msg_center_h) {
			// Removing msg_x switches the stored horizontal position to the centering flag. This
			// is the reverse of MessagePositionSaver.
			RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) sliderView
					.getLayoutParams();
			l.addRule(RelativeLayout.CENTER_HORIZONTAL);
			sliderView.setLayoutParams(l);
			SharedPreferences.Editor editor = SettingsActivity
					.getUiPreferences(editorActivity).edit();
			editor.putBoolean("msg_h", true);
			editor.remove("msg_x");
			editor.commit();
		} else if (id == R.id.msg_center_v) {
			// Vertical centering also clears bottom alignment, and msg_y gives way to the msg_v
			// flag.
			EditorPrefs.centerVertically(sliderView);
			SharedPreferences.Editor editor = SettingsActivity
					.getUiPreferences(editorActivity).edit();
			editor.putBoolean("msg_v", true);
			editor.remove("msg_y");
			editor.commit();
		}
	}
}
