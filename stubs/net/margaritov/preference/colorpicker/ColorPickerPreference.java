/*
 * Stand-in for the colour picker library (outside code): a preference holding an int colour,
 * picked in ColorPickerDialog.
 */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Opens the colour dialog on the stored colour and stores the picked one as an int.
 * android:defaultValue may be a colour resource or a "#AARRGGBB" string.
 */
@SuppressWarnings("deprecation")
public class ColorPickerPreference extends Preference implements ColorPickerDialog.OnColorChangedListener {

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		String s = a.getString(index);
		return s != null && s.startsWith("#") ? Color.parseColor(s) : a.getInt(index, Color.WHITE);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		if (!restore)
			persistInt((Integer) defaultValue);
	}

	@Override
	protected void onClick() {
		CharSequence title = getTitle();
		ColorPickerDialog dialog = new ColorPickerDialog(getContext(), getPersistedInt(Color.WHITE),
				title != null ? title.toString() : null);
		dialog.setOnColorChangedListener(this);
		dialog.show();
	}

	@Override
	public void onColorChanged(int colour) {
		if (callChangeListener(colour))
			persistInt(colour);
	}
}
