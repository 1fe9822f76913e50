/*
 * Base type for lock screens that keeps the owning Locker and lets the caller show or hide the
 * lock content.
 */
package gesture.screenlock_free;

abstract class BaseLocker {

	final Locker locker;

	BaseLocker(Locker locker) {
		this.locker = locker;
	}

	/**
	 * Each subclass decides what hiding means: GestureLocker hides the view that holds content and
	 * overlay, and PagerLocker blocks touches on its pager.
	 */
	abstract void setContentVisible(boolean visible);

}
