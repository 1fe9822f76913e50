/*
 * Animates the locker's root view for unlock and reports a completed run through onEnd; cancel
 * resets the view and holds that report back.
 */
package qlocker.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import gesture.screenlock_free.R;
import qlocker.common.LockerBase;
import qlocker.common.UnlockAnimator;

/**
 * Plays "none", "fade" or "slide_up" on the locker's root view; other names play the default
 * animation (string default_unlock_animation).
 */
public class DefaultUnlockAnimator extends AnimatorListenerAdapter implements UnlockAnimator {

	private final LockerBase mLocker;
	private Animator mAnimator;
	private Runnable mOnEnd;
	private boolean mCancelled;

	public DefaultUnlockAnimator(LockerBase locker) {
		mLocker = locker;
	}

	@Override
	public void start(String name, Runnable onEnd) {
		// Unknown names, null included, use the default name from resources.
		if (!"none".equals(name) && !"fade".equals(name) && !"slide_up".equals(name))
			name = mLocker.mContext.getString(R.string.default_unlock_animation);
		View root = mLocker.getRoot();
		// The locker hears of the start even when no animation plays and onEnd runs before start
		// returns.
		mLocker.onUnlockAnimationStart();
		// slide_up moves the root up by its own height, e.g. -1920 for a 1920-pixel view, which
		// takes it off the top.
		if ("fade".equals(name))
			mAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 0f);
		else if ("slide_up".equals(name))
			mAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, -root.getHeight());
		else {
			onEnd.run();
			return;
		}
		mOnEnd = onEnd;
		mAnimator.addListener(this);
		mAnimator.start();
	}

	@Override
	public void cancel() {
		// Set before Animator.cancel, whose end callback reads it; it is never cleared.
		mCancelled = true;
		if (mAnimator != null)
			mAnimator.cancel();
		// Reset by hand so the lock content shows fully again however far the animation got.
		View root = mLocker.getRoot();
		root.setAlpha(1f);
		root.setTranslationY(0f);
		mLocker.onUnlockAnimationCancel();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator.cancel also ends the animation; only a full run unlocks.
		if (!mCancelled)
			mOnEnd.run();
	}
}
