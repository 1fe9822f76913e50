/*
 * Opens the activity's dialog for a given id on a double tap. It also does so on a confirmed
 * single tap that was short and barely moved.
 */
package gesture.screenlock_free.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class EditGestureListener extends GestureDetector.SimpleOnGestureListener {
	final EditorActivity activity;
	private final int dialogId;

	public EditGestureListener(EditorActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// The count field holds the touch travel that TouchDragListener sums. Below 10 pixels, the
		// finger never started a drag.
		if (e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout()
				&& activity.count < 10)
			activity.showDialog(dialogId);
		return true;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		activity.showDialog(dialogId);
		return true;
	}
}
