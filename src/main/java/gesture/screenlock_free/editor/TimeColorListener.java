package gesture.screenlock_free.editor;

import android.widget.TextView;

/**
 * Applies the picked colour to the time view and stores it as time_color for applyClockStyle.
 */
final class TimeColorListener implements net.margaritov.preference.colorpicker.d {

    private final TextView value;

    final DateTimeDialog dialog;

    TimeColorListener(DateTimeDialog dialog, TextView time) {
        this.dialog = dialog;
        this.value = time;
    }

    @Override
    public final void a(int color) {
        value.setTextColor(color);
        EditorPrefs.putIntPref(dialog.activity, "time_color", color);
    }
}
