/*
 * Builds the battery settings panel and applies each change to the editor screen at once.
 * createContentView reads the show-battery setting, enables the rest of the panel to match, and
 * wires one BatteryStepper to the size buttons and this dialog to the reset button. Toggling the
 * checkbox saves the choice, then creates, shows or hides the activity's battery view and starts
 * or stops its controller. The inherited anchorView field, which the stepper and the reset handler
 * also use, is pointed at a newly built battery view.
 */
package gesture.screenlock_free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.ViewUtils;

import gesture.screenlock_free.IdRes;
import gesture.screenlock_free.LayoutRes;
import gesture.screenlock_free.SettingsActivity;

public final class BatteryDialog extends SliderDialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public BatteryDialog(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected final View createContentView() {
        View contentView = View.inflate(getContext(), LayoutRes.edit_battery, null);

        CheckBox showBattery = (CheckBox) contentView.findViewById(IdRes.show_battery);
        boolean shown = EditorPrefs.isShowBattery(getContext());
        showBattery.setChecked(shown);
        showBattery.setOnCheckedChangeListener(this);
        // The controls under IdRes.main are usable only while the battery is shown, and
        // onCheckedChanged keeps them in step.
        ViewUtils.setEnabled(contentView.findViewById(IdRes.main), shown);

        // Increment/Dec size buttons
        BatteryStepper batterySizeStepper = new BatteryStepper(this);
        // One stepper serves both buttons and tells them apart by view id.
        contentView.findViewById(IdRes.dec).setOnTouchListener(batterySizeStepper);
        contentView.findViewById(IdRes.inc).setOnTouchListener(batterySizeStepper);

        // Reset position
        contentView.findViewById(IdRes.reset_position).setOnClickListener(this);
        return contentView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == IdRes.show_battery) {
            EditorActivity activity = (EditorActivity) getOwnerActivity();
            EditorPrefs.putBooleanPref(activity, "show_battery", isChecked);
            ViewUtils.setEnabled(findViewById(IdRes.main), isChecked);

            if (isChecked) {
                // Set only when the battery view is built here, because anchorView still holds the
                // view the dialog was opened with.
                boolean initPosition = false;
                // Battery info was hidden, build battery view
                if (activity.batteryController == null) {
                    // The new view gets the same touch handling onCreate gives it. 60323 is the id
                    // onCreateDialog maps to this dialog.
                    activity.batteryController =
                            EditorActivity.addBatteryView((RelativeLayout) activity
                                    .findViewById(IdRes.root));
                    initPosition = true;
                    activity.batteryController.batteryView.setOnTouchListener(
                            new TouchDragListener(activity,
                                    new GestureDetector(activity, new EditGestureListener(activity, 60323)),
                                    new BatteryDragListener(activity)));
                } else {
                    activity.batteryController.batteryView.setVisibility(View.VISIBLE);
                }
                activity.batteryController.start();

                if (initPosition) {
                    anchorView = activity.getBatteryView();
                }
            } else {
                // Hiding only sets GONE and stops updates. The controller and view are kept, so
                // checking the box again just shows them.
                activity.batteryController.batteryView.setVisibility(View.GONE);
                activity.batteryController.stop();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == IdRes.reset_position) {
            // With these keys removed, addBatteryView falls back to a left margin of 0 and bottom
            // alignment, and the layout change below applies that now. commit writes
            // synchronously.
            SharedPreferences.Editor e = SettingsActivity.getUiPreferences(getContext()).edit();
            e.remove("battery_x");
            e.remove("battery_y");
            e.commit();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            anchorView.setLayoutParams(layoutParams);
        }
    }
}
