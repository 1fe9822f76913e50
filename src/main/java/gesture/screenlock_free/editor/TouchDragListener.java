/*
 * Moves a view inside a RelativeLayout by dragging, while every event also goes to a gesture
 * detector that handles taps. Movement is summed in the activity's count. Once it reaches 10
 * pixels, the view is freed from centering or bottom rules, highlighted, and then follows the
 * finger through margin changes. On release after a drag, the highlight is removed and the
 * DragCallback saves the position.
 */
package gesture.screenlock_free.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class TouchDragListener implements View.OnTouchListener {
	final EditorActivity activity;
	private GestureDetector gestureDetector;
	private DragCallback dragCallback;
	private boolean dragging;
	private int lastRawX;
	private int lastRawY;

	public TouchDragListener(EditorActivity activity,
			GestureDetector gestureDetector, DragCallback onDragEnd) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
		dragCallback = onDragEnd;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);

		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset on each new touch, so travel from an earlier gesture does not block taps.
			activity.count = 0;
			dragging = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				SliderDialog.setHighlight(v, false);
				dragCallback.onDragEnd(v);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Travel adds up in the activity's count, which EditGestureListener reads to reject
			// taps after movement. For example, moves of (3,4) and then (2,1) total 10 and start a
			// drag.
			activity.count += Math.abs(rawX - lastRawX)
					+ Math.abs(rawY - lastRawY);
			if (dragging) {
				final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
						.getLayoutParams();
				layoutParams.leftMargin += rawX - lastRawX;
				layoutParams.topMargin += rawY - lastRawY;
				v.setLayoutParams(layoutParams);
			} else if (activity.count >= 10) {
				dragging = true;
				RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) v
						.getLayoutParams();
				int[] rules = l.getRules();
				// Replace centering / bottom alignment with absolute margins so the view can be moved
				if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0
						|| rules[RelativeLayout.CENTER_VERTICAL] != 0
						|| rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
					int[] pos = new int[2];
					int[] parentPos = new int[2];
					v.getLocationOnScreen(pos);
					((View) v.getParent()).getLocationOnScreen(parentPos);
					// Converts the screen position to one relative to the parent. For example, a
					// view at (100, 400) in a parent at (0, 75) gets margins (100, 325).
					pos[0] -= parentPos[0];
					pos[1] -= parentPos[1];
					// All three rules are cleared so the margins alone decide where the view sits.
					l.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
					l.addRule(RelativeLayout.CENTER_VERTICAL, 0);
					l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					l.bottomMargin = 0;
					l.leftMargin = pos[0];
					l.topMargin = pos[1];
					v.setLayoutParams(l);
				}
				SliderDialog.setHighlight(v, true);
			}
			break;
		}
		// Stored for every event, so the next move measures only the travel since this one.
		lastRawX = rawX;
		lastRawY = rawY;
		return true;
	}
}
