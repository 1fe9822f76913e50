/*
 * Saves where the date-time block was dropped after a drag, as the margins dt_x and dt_y, which
 * applyClockStyle applies in place of centering. The centering flags dt_h and dt_v are removed at
 * the same time.
 */
package gesture.screenlock_free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gesture.screenlock_free.SettingsActivity;

final class DateTimeDragListener implements DragCallback {

    final EditorActivity activity;

    DateTimeDragListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragEnd(View v) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int x = layoutParams.leftMargin;
        int y = layoutParams.topMargin;
        SharedPreferences.Editor e = SettingsActivity.getUiPreferences(activity).edit();
        e.putInt("dt_x", x);
        e.putInt("dt_y", y);
        e.remove("dt_h");
        e.remove("dt_v");
        e.commit();
    }
}
