/*
 * Applies a color chosen in the color picker to the dialog's slider text view right away, and
 * stores it under the slider_color preference.
 */
package gesture.screenlock_free.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class ColorChangeListener implements ColorPickerDialog.OnColorChangedListener {
	final SliderDialogImpl dialog;

	ColorChangeListener(final SliderDialogImpl dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onColorChanged(int color) {
		dialog.sliderView.setTextColor(color);
		EditorPrefs.putIntPref(dialog.editorActivity, "slider_color", color);
	}
}
