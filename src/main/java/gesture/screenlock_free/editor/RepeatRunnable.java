/*
 * Performs one repeat step for a held LongPressListener and reschedules itself 150 ms later. It
 * then marks the press as repeating so release adds no extra step.
 */
package gesture.screenlock_free.editor;

final class RepeatRunnable implements Runnable {
	final LongPressListener listener;

	RepeatRunnable(LongPressListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onPressRepeat(listener.view);
		listener.handler.postDelayed(listener.repeatRunnable, 150L);
		listener.repeating = true;
	}
}
