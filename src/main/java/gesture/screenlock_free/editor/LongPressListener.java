/*
 * Base touch listener for buttons that act once on a tap and repeatedly while held. A press calls
 * onPressStart. After the long-press timeout, RepeatRunnable calls onPressRepeat every 150 ms
 * until release, and release calls onPressEnd. The handler, repeatRunnable, repeating and view
 * fields are shared with RepeatRunnable.
 */
package gesture.screenlock_free.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressListener implements View.OnTouchListener {
	Handler handler = new Handler();
	Runnable repeatRunnable = new RepeatRunnable(this);
	boolean repeating;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Start repeating once the press lasts longer than a long press
			handler.postDelayed(repeatRunnable,
					ViewConfiguration.getLongPressTimeout());
			// Saved so that RepeatRunnable and the release branch act on the pressed view.
			view = v;
			onPressStart(v);
			v.setPressed(true);
			repeating = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(repeatRunnable);
			// A release before repeating began still counts as one step, so a short tap acts
			// exactly once.
			if (!repeating)
				onPressRepeat(view);
			onPressEnd(view);
			v.setPressed(false);
			break;
		}
		return true;
	}
	View view;

	protected abstract void onPressStart(View v);

	protected abstract void onPressRepeat(View v);

	protected abstract void onPressEnd(View v);
}
