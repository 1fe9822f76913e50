package qlocker.common;

/**
 * Plays an unlock animation on a lock window. LockerService starts it and removes the window when
 * onEnd runs; cancel stops it and shows the lock content again.
 */
public interface UnlockAnimator {

	void start(String name, Runnable onEnd);

	void cancel();
}
