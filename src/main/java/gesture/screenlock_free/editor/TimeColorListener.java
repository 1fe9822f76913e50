package gesture.screenlock_free.editor;

import android.widget.TextView;

/**
 * Applies the picked colour to the time view and stores it as time_color for applyClockStyle.
 */
final class TimeColorListener implements net.margaritov.preference.colorpicker.d {

    private final TextView value;

    final DateTimeDialog dialog;

    TimeColorListener(DateTimeDialog dateTimeActivity, TextView textView) {
        this.dialog = dateTimeActivity;
        this.value = textView;
    }

    @Override
    public final void a(int color) {
        value.setTextColor(color);
        EditorPrefs.putIntPref(dialog.activity, "time_color", color);
    }
}
