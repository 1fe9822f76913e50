/*
 * Builds the date and time settings panel and applies each change to the editor screen as it is
 * made. createContentView wires the centering and color buttons to onClick, the four size buttons
 * to one shared TextSizeStepper, and the time-format checkbox and date-format spinner to this
 * dialog. Each handler updates the live views or the activity's DateTimeUpdater. It also saves the
 * value in the preferences that applyClockStyle reads on the next build.
 */
package gesture.screenlock_free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gesture.screenlock_free.IdRes;
import gesture.screenlock_free.LayoutRes;
import gesture.screenlock_free.ResourceIds;
import gesture.screenlock_free.SettingsActivity;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import qlocker.common.utils.DateFormats;

public final class DateTimeDialog extends SliderDialog implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * This is typed as EditorActivity so that the handlers and helper listeners can reach its
     * views and its dateTimeUpdater.
     */
    EditorActivity activity;

    public DateTimeDialog(EditorActivity activity, View anchor) {
        super(activity, anchor);
        this.activity = activity;
    }

    @Override
    protected final View createContentView() {
        View contentView = View.inflate(activity, LayoutRes.edit_date_time, null);

        // Position
        contentView.findViewById(IdRes.dt_center_h).setOnClickListener(this);
        contentView.findViewById(IdRes.dt_center_v).setOnClickListener(this);

        // Color
        contentView.findViewById(IdRes.time_color).setOnClickListener(this);
        contentView.findViewById(IdRes.date_color).setOnClickListener(this);

        // Increment/Dec size buttons
        TextSizeStepper dateTimeSizeStepper = new TextSizeStepper(this);
        contentView.findViewById(IdRes.time_dec).setOnTouchListener(dateTimeSizeStepper);
        contentView.findViewById(IdRes.time_inc).setOnTouchListener(dateTimeSizeStepper);
        contentView.findViewById(IdRes.date_dec).setOnTouchListener(dateTimeSizeStepper);
        contentView.findViewById(IdRes.date_inc).setOnTouchListener(dateTimeSizeStepper);

        // Time and date format
        CheckBox timeFormat = (CheckBox) contentView.findViewById(IdRes.time_format);
        timeFormat.setChecked(EditorPrefs.isTimeFormat24(activity));
        timeFormat.setOnCheckedChangeListener(this);

        Spinner dateFormat = (Spinner) contentView.findViewById(IdRes.date_format);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                        DateFormats.getLabels(activity));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateFormat.setAdapter(adapter);
        // The date format is stored as the decimal string of a label index; for example, "2"
        // selects the third label. A stored index at or beyond the adapter count leaves the
        // selection unchanged.
        int position = Integer.parseInt(EditorPrefs.getDateFormat(activity));
        if (position < adapter.getCount()) {
            dateFormat.setSelection(position);
        }
        dateFormat.setOnItemSelectedListener(this);

        return contentView;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();

        // Saving dt_h and removing dt_x makes applyClockStyle center the block horizontally on the
        // next build, because it adds CENTER_HORIZONTAL whenever dt_x is absent.
        if (viewId == IdRes.dt_center_h) {
            // Do the horizontal centering
            View dateTime = activity.findViewById(IdRes.dt);
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) dateTime.getLayoutParams();
            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dateTime.setLayoutParams(p);

            SharedPreferences.Editor e = SettingsActivity.getUiPreferences(activity).edit();
            e.putBoolean("dt_h", true);
            e.remove("dt_x");
            e.commit();
        } else if (viewId == IdRes.dt_center_v) {
            // Likewise, dt_v with no dt_y makes applyClockStyle center vertically. A later drag
            // removes both flags and saves margins again.
            View dateTime = activity.findViewById(IdRes.dt);
            EditorPrefs.centerVertically(dateTime);
            SharedPreferences.Editor e = SettingsActivity.getUiPreferences(activity).edit();
            e.putBoolean("dt_v", true);
            e.remove("dt_y");
            e.commit();
        } else if (viewId == IdRes.time_color) {
            TextView time = (TextView) activity.findViewById(IdRes.time);
            // The picker opens on the text's current color, and its listener recolors the text and
            // saves the color on each change.
            ColorPickerDialog colorPicker =
                    new ColorPickerDialog(activity, time.getCurrentTextColor(),
                            activity.getString(ResourceIds.time_color));
            colorPicker.setOnColorChangedListener(new TimeColorListener(this, time));
            colorPicker.show();
        } else if (viewId == IdRes.date_color) {
            TextView date = (TextView) activity.findViewById(IdRes.date);
            ColorPickerDialog colorPicker =
                    new ColorPickerDialog(activity, date.getCurrentTextColor(),
                            activity.getString(ResourceIds.date_color));
            colorPicker.setOnColorChangedListener(new DateColorListener(this, date));
            colorPicker.show();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == IdRes.time_format) {
            // The live clock switches format at once. The saved flag is what applyClockStyle
            // passes to the next DateTimeUpdater.
            activity.dateTimeUpdater.setTimeFormat24(isChecked);
            EditorPrefs.putBooleanPref(activity, "time_format", isChecked);
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == IdRes.date_format) {
            // The position is saved as a decimal string, the same form that createContentView
            // parses back.
            String formatIndex = String.valueOf(position);
            activity.dateTimeUpdater.setDateFormat(formatIndex);
            EditorPrefs.putStringPref(activity, "date_format2", formatIndex);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
    
}
