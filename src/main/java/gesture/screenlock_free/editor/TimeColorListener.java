/*
 * Applies a color picked for the time. The time text takes the color at once, and it is saved as
 * time_color, which applyClockStyle reads on the next build.
 */
package gesture.screenlock_free.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TimeColorListener implements ColorPickerDialog.OnColorChangedListener {

    private final TextView value;

    final DateTimeDialog dialog;

    TimeColorListener(DateTimeDialog dialog, TextView time) {
        this.dialog = dialog;
        this.value = time;
    }

    @Override
    public final void onColorChanged(int color) {
        value.setTextColor(color);
        EditorPrefs.putIntPref(dialog.activity, "time_color", color);
    }
}
