package qlocker.common;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Content of the lock window that LockerService shows. The service creates the subclass named by
 * the string resource "locker" with the root it inflated, forwards screen on/off to it and runs
 * its unlock animation before removing the window.
 */
public abstract class LockerBase {

	public final Context mContext;
	private final ViewGroup mRoot;

	public LockerBase(ViewGroup root) {
		mRoot = root;
		mContext = root.getContext();
	}

	/** The root view added to the window. */
	public ViewGroup getRoot() {
		return mRoot;
	}

	protected void onScreenOn() {
	}

	protected void onScreenOff() {
	}

	/** Called once the window is removed. */
	public void recycle() {
	}

	public abstract UnlockAnimator getUnlockAnimator();

	public abstract String getUnlockAnimationName();

	public void onUnlockAnimationStart() {
	}

	public void onUnlockAnimationCancel() {
	}
}
