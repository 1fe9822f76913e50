package gesture.screenlock_free.editor;

final class ColorChangeListener implements net.margaritov.preference.colorpicker.d {
	final SliderDialogImpl dialog;

	ColorChangeListener(final SliderDialogImpl dialog) {
		this.dialog = dialog;
	}

	/**
	 * Applies the picked color to the slider at once and saves it as slider_color.
	 */
	@Override
	public final void a(int color) {
		dialog.sliderView.setTextColor(color);
		EditorPrefs.putIntPref(dialog.editorActivity, "slider_color", color);
	}
}
