/*
 * Changes the slider text size while the increase or decrease button is held. The stored size is
 * read at press start. Each repeat steps it by one sp and previews it on the slider view, and
 * release saves it to slider_size.
 */
package gesture.screenlock_free.editor;

import android.util.TypedValue;
import android.view.View;

import gesture.screenlock_free.R;

final class SizeRepeatListener extends LongPressListener {
	final SliderDialogImpl dialog;
	private float size;

	SizeRepeatListener(final SliderDialogImpl dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void onPressStart(View v) {
		size = EditorPrefs.getSliderSize(dialog.editorActivity);
	}

	@Override
	protected final void onPressRepeat(View v) {
		int id = v.getId();
		if (id == R.id.msg_inc) {
			size += 1;
			dialog.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		} else if (id == R.id.msg_dec) {
			size = EditorPrefs.decrementSize(size);
			dialog.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}

	@Override
	protected final void onPressEnd(View v) {
		EditorPrefs.putFloatPref(dialog.editorActivity, "slider_size", size);
	}
}
