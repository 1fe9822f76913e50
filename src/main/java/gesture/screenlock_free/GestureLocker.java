/*
 * Builds the gesture lock screen. It inflates a gesture overlay, starts verifying drawn gestures
 * through GestureOverlayController, and layers the overlay above the lock content inside the given
 * root. When a recovery password is stored, content and overlay share a FrameLayout, and the first
 * onModeFinished adds a passcode view plus a toggle icon to root so the user can switch between
 * gesture and passcode entry. An accepted gesture or passcode calls locker.unlock(), and failures
 * play the error sound. setContentVisible and onModeFinished walk up from overlay through this
 * exact nesting, so the view tree built in the constructor can't change without them.
 */
package gesture.screenlock_free;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.ViewUtils;
import gesture.screenlock_free.draw.GestureModeListener;
import gesture.screenlock_free.draw.GestureOverlayController;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

final class GestureLocker extends BaseLocker implements View.OnClickListener,
		GestureModeListener, PasscodeListener {

	private GestureOverlayView overlay;
	/**
	 * Stays null until onModeFinished first runs with a password stored. onClick uses it
	 * unchecked, which works only because the toggle icon gets this listener after passcodeView is
	 * set.
	 */
	private View passcodeView;
	/**
	 * Button that switches between the gesture overlay and the passcode view; it is created in the
	 * same step as passcodeView.
	 */
	private ImageView toggleIcon;

	GestureLocker(Locker locker, RelativeLayout root, View content) {
		super(locker);
		final Context ctx = locker.mContext;
		overlay = (GestureOverlayView) ViewUtils.inflate(
				LayoutRes.gesture_overlay, ctx);
		// Whether drawn strokes stay visible follows the show-gesture setting, read once when the
		// lock screen is built.
		overlay.setGestureVisible(SettingsActivity.isShowGesture(ctx));
		final GestureOverlayController controller = new GestureOverlayController(
				overlay);
		// Verification results come back to this object through onGestureFinished and
		// onModeFinished.
		controller.startVerifying(this);
		final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		final String password = SettingsActivity.getPassword(ctx);
		// Without a password, overlay's parent is root. With one, overlay's parent is the
		// FrameLayout and root is its grandparent, which the later getParent chains rely on.
		if (password == null) {
			root.addView(content, lp);
			root.addView(overlay, lp);
		} else {
			// Wrap content and overlay so the passcode view can replace them
			final FrameLayout container = new FrameLayout(ctx);
			container.addView(content, lp);
			container.addView(overlay, lp);
			root.addView(container, lp);
		}
	}

	@Override
	final void setContentVisible(boolean visible) {
		// Both branches land on root as the constructor built it: directly when overlay sits in
		// root, and through the FrameLayout otherwise. The password is read again here, so the
		// cast chain reaches root only while that read agrees with the constructor's.
		final View container = SettingsActivity.getPassword(locker.mContext) == null ? (View) overlay
				.getParent() : (View) overlay.getParent().getParent();
		ViewUtils.setVisible(container, visible);
	}

	@Override
	public final void onGestureFinished(Gesture gesture, int mode) {
		locker.unlock();
	}

	@Override
	public final void onModeFinished(int mode) {
		if (locker.mPlayer != null) {
			locker.mPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
		// Builds the recovery passcode UI at most once: a non-null passcodeView marks it as built,
		// and nothing is built unless a password is stored.
		if (passcodeView == null
				&& SettingsActivity.getPassword(locker.mContext) != null) {
			// Reached only with a password stored, so overlay sits in the FrameLayout and root is
			// two levels up.
			final RelativeLayout root = (RelativeLayout) overlay.getParent()
					.getParent();
			View.inflate(locker.mContext, LayoutRes.passcode, root);
			// View.inflate with a parent appends the inflated layout as that parent's last child,
			// so the new passcode view sits at the final index.
			passcodeView = root.getChildAt(root.getChildCount() - 1);
			// Starts hidden, leaving the gesture overlay in front until the toggle icon is tapped.
			passcodeView.setVisibility(View.GONE);
			final PasscodeController controller = new PasscodeController(
					passcodeView.findViewById(IdRes.root));
			// Entries are checked against the stored password, and results come back to
			// onPasscodeAccepted and onPasscodeRejected on this object.
			controller.verify(SettingsActivity.getPassword(locker.mContext),
					this, new String[] { "Enter recovery password",
							"Wrong password" });
			toggleIcon = PasswordActivity.addIconButton(root,
					DrawableRes.password);
			toggleIcon.setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v) {
		// Hiding the FrameLayout removes both content and gesture overlay while the passcode view
		// is up. The icon image changes only when the keypad icon setting is on, and then it shows
		// the mode the user can switch to.
		if (passcodeView.getVisibility() == View.VISIBLE) {
			((View) overlay.getParent()).setVisibility(View.VISIBLE);
			passcodeView.setVisibility(View.GONE);
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				toggleIcon.setImageResource(DrawableRes.password);
			}
		} else {
			((View) overlay.getParent()).setVisibility(View.GONE);
			passcodeView.setVisibility(View.VISIBLE);
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				toggleIcon.setImageResource(DrawableRes.gesture);
			}
		}
	}

	@Override
	public final void onKeyPressed() {
		if (SettingsSoundActivity.isSoundEnabled(locker.mContext)) {
			PasscodeController.playKeySound(locker.mContext);
		}
	}

	@Override
	public final void onPasscodeAccepted(String password, PasscodeMode mode) {
		// A correct recovery password unlocks in the same way as a correct gesture.
		locker.unlock();
	}

	@Override
	public final void onPasscodeRejected(PasscodeMode mode) {
		if (locker.mPlayer != null) {
			locker.mPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
	}

}
