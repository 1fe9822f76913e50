/*
 * Lets the user drag a slider dialog up and down. Each move shifts the window's y offset by the
 * finger's vertical travel since the previous event.
 */
package gesture.screenlock_free.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {
	final SliderDialog dialog;
	private int lastRawY;

	DialogDragListener(SliderDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int rawY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			WindowManager.LayoutParams l = dialog.getWindow().getAttributes();
			l.y += rawY - lastRawY;
			dialog.getWindow().setAttributes(l);
			break;
		}
		// This runs on every action, including down, so the first move measures from the touch
		// point. For example, down at 500 and a move to 520 shifts y by 20.
		lastRawY = rawY;
		return true;
	}
}
