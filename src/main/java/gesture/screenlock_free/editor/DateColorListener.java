/*
 * Applies a color picked for the date. The date text takes the color at once, and it is saved as
 * date_color, which applyClockStyle reads on the next build.
 */
package gesture.screenlock_free.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class DateColorListener implements ColorPickerDialog.OnColorChangedListener {

    private final TextView value;

    final DateTimeDialog dialog;

    DateColorListener(DateTimeDialog dialog, TextView date) {
        this.dialog = dialog;
        value = date;
    }

    @Override
    public final void onColorChanged(int color) {
        value.setTextColor(color);
        EditorPrefs.putIntPref(dialog.activity, "date_color", color);
    }

}
