/*
 * Drives the gesture-setting flow of GestureActivity by the mode number the overlay reports. Mode
 * 0 adds a small preview of the drawn gesture with a delete button, mode 1 removes the password
 * button if there is one, and mode 2 saves the gesture and returns the activity's gesture state.
 * When a mode finishes, the error sound plays when a player exists, and in mode 1 with a stored
 * password a password button is added once.
 */
package gesture.screenlock_free;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.AppUtils;
import gesture.screenlock_free.draw.GestureModeListener;

final class GesturePreviewListener implements GestureModeListener {

	final GestureActivity host;

	GesturePreviewListener(GestureActivity activity) {
		host = activity;
	}

	@Override
	public final void onGestureFinished(Gesture gesture, int mode) {
		if (mode == 2) {
			// Gesture confirmed: store it and hand the state back to the caller
			SettingsActivity.saveGesture(host, gesture);
			final Intent intent = new Intent();
			intent.putExtra("extra.GESTURE_STATE", host.gestureState);
			host.setResult(Activity.RESULT_OK, intent);
			host.finish();
		} else if (mode == 1 && host.passwordButton != null) {
			host.removePasswordButton();
		} else if (mode == 0) {
			// First gesture drawn: show a small preview with a delete button
			final RelativeLayout layout = (RelativeLayout) host
					.findViewById(IdRes.fits_system_windows);
			// 48 dp in pixels, e.g. 144 px at density 3.0, used as the width and height of both
			// preview and delete button; 8 dp is passed to Gesture.toBitmap as the inset around
			// the stroke.
			final int size = (int) AppUtils.dpToPx(48.0F, host);
			final RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(
					size, size);
			previewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			host.gesturePreview = new ImageView(host);
			// This id is needed because deleteParams anchors the delete button to the preview with
			// RIGHT_OF and ALIGN_TOP.
			host.gesturePreview.setId(IdRes.new_gesture_preview);
			host.gesturePreview.setImageBitmap(gesture.toBitmap(size, size,
					(int) AppUtils.dpToPx(8.0F, host),
					SettingsActivity.getGestureColor(host)));
			layout.addView(host.gesturePreview, previewParams);
			final RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
					size, size);
			deleteParams.addRule(RelativeLayout.RIGHT_OF,
					IdRes.new_gesture_preview);
			deleteParams.addRule(RelativeLayout.ALIGN_TOP,
					IdRes.new_gesture_preview);
			host.deleteButton = new ImageView(host);
			host.deleteButton.setImageResource(DrawableRes.delete);
			// The activity handles the delete click, and both new views are stored on the activity
			// so its code can reach them.
			host.deleteButton.setOnClickListener(host);
			layout.addView(host.deleteButton, deleteParams);
		}
	}

	@Override
	public final void onModeFinished(int mode) {
		if (host.soundPlayer != null) {
			host.soundPlayer
					.play(SettingsSoundActivity.getErrorSoundUri(host));
		}
		// A non-null passwordButton stops a second button from being added, so there is at most
		// one per screen.
		if (mode == 1 && host.passwordButton == null
				&& SettingsActivity.getPassword(host) != null) {
			GestureActivity.addPasswordButton(host);
		}
	}

}
