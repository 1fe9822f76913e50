/*
 * Saves where the battery view was dropped after a drag. Its left and top margins are written to
 * the UI preferences as battery_x and battery_y, which addBatteryView reads to place the view next
 * time.
 */
package gesture.screenlock_free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import gesture.screenlock_free.SettingsActivity;

final class BatteryDragListener implements DragCallback {
    final EditorActivity activity;

    BatteryDragListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragEnd(View v) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int x = layoutParams.leftMargin;
        int y = layoutParams.topMargin;
        SharedPreferences.Editor e = SettingsActivity.getUiPreferences(activity).edit();
        e.putInt("battery_x", x);
        e.putInt("battery_y", y);
        e.commit();
    }
}
