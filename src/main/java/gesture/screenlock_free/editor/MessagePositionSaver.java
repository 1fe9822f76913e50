/*
 * Saves a dragged view's margins as the message position and drops the centering flags. Here msg_x
 * and msg_y replace msg_h and msg_v. SliderDialogImpl does the reverse when centering: it sets a
 * flag and removes the coordinate.
 */
package gesture.screenlock_free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gesture.screenlock_free.SettingsActivity;

final class MessagePositionSaver implements DragCallback {
	final EditorActivity activity;

	MessagePositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDragEnd(View v) {
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) v.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity
				.getUiPreferences(activity).edit();
		editor.putInt("msg_x", l.leftMargin);
		editor.putInt("msg_y", l.topMargin);
		editor.remove("msg_h");
		editor.remove("msg_v");
		editor.commit();
	}
}
