/*
 * Runs the lock-screen layout editor. It draws the date and time, the slider message and an
 * optional battery indicator, styled and placed from saved UI preferences. onCreate gives each
 * item a TouchDragListener that pairs a gesture listener, tagged with that item's dialog id, with
 * a drag callback that saves the new position. It also shows the help dialog until that dialog is
 * acknowledged. The settings button and the menu open the same managed dialogs through
 * handleMenuItem and onCreateDialog. onResume and onPause start and stop the clock updater and,
 * when visible, the battery controller.
 */
package gesture.screenlock_free.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.AppUtils;

import gesture.screenlock_free.IdRes;
import gesture.screenlock_free.LayoutRes;
import gesture.screenlock_free.MiscRes;
import gesture.screenlock_free.SettingsActivity;

import qlocker.common.ActivityUtils;
import qlocker.common.battery.BatteryController;
import qlocker.common.battery.BatteryView;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;

public class EditorActivity extends Activity implements View.OnClickListener {

    /**
     * Created in onCreate by applyClockStyle. DateTimeDialog changes its formats directly.
     */
    DateTimeUpdater dateTimeUpdater;
    /**
     * Null when the battery was off at startup and has not been turned on since. Once built, it is
     * hidden rather than cleared.
     */
    BatteryController batteryController;
    int state = 0;
    int count;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.prepare(this);
        setContentView(LayoutRes.editor);
        RelativeLayout layout = (RelativeLayout) findViewById(IdRes.root);
        // This must run before onResume, which calls start on the returned updater.
        dateTimeUpdater = applyClockStyle(layout);

        // Add some touch and drag listeners
        layout.findViewById(IdRes.dt)
                .setOnTouchListener(
                        new TouchDragListener(this,
                                new GestureDetector(this, new EditGestureListener(this, 601241)),
                                new DateTimeDragListener(this)));
        // Each gesture listener is given the id that onCreateDialog maps to that item's panel:
        // 601241 for date and time, 601242 for the slider message and 60323 for the battery.
        layout.findViewById(IdRes.slider).setOnTouchListener(
                new TouchDragListener(this,
                        new GestureDetector(this, new EditGestureListener(this, 601242)),
                        new MessagePositionSaver(this)));
        // Null when the battery is turned off, so the listener is attached only to a view that
        // exists.
        batteryController = createBatteryController(layout);
        if (batteryController != null) {
            batteryController.batteryView.setOnTouchListener(
                    new TouchDragListener(this,
                            new GestureDetector(this, new EditGestureListener(this, 60323)),
                            new BatteryDragListener(this)));
        }
        layout.findViewById(IdRes.settings).setOnClickListener(this);

        PhotoView photoView = (PhotoView) layout.findViewById(IdRes.background);
        BackgroundActivity.applyBackground(photoView);

        // Show help
        SharedPreferences prefs = SettingsActivity.getUiPreferences(this);
        // The help dialog opens on each launch until its OK button sets edit_help_shown through
        // HelpDialogListener.
        if (!prefs.getBoolean("edit_help_shown", false)) {
            showDialog(60128);
        }
    }

    /**
     * Styles and places the date, time and slider message under root from the UI preferences, and
     * returns a DateTimeUpdater that the caller must start. Each view's parent must be a
     * RelativeLayout, because its layout params are cast. Saved x and y margins take priority.
     * Without x, the view is centered horizontally. Without y, a saved centering flag centers it
     * vertically; otherwise the date-time block gets an 80 dp top margin and the slider sits 80 dp
     * above the parent's bottom. Colors default to white.
     */
    public static DateTimeUpdater applyClockStyle(View root) {
        Context ctx = root.getContext();
        TextView time = (TextView) root.findViewById(IdRes.time);
        time.setTextColor(SettingsActivity.getUiPreferences(ctx).getInt("time_color", Color.WHITE));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(ctx));
        TextView date = (TextView) root.findViewById(IdRes.date);
        date.setTextColor(SettingsActivity.getUiPreferences(ctx).getInt("date_color", Color.WHITE));
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(ctx));

        View dt = root.findViewById(IdRes.dt);
        resetRightMargin(dt);
        RelativeLayout.LayoutParams dtParams = (RelativeLayout.LayoutParams) dt.getLayoutParams();
        SharedPreferences dtPrefs = SettingsActivity.getUiPreferences(dt.getContext());
        if (dtPrefs.contains("dt_x")) {
            dtParams.leftMargin = dtPrefs.getInt("dt_x", 0);
        } else {
            dtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (dtPrefs.contains("dt_y")) {
            dtParams.topMargin = dtPrefs.getInt("dt_y", 0);
        } else if (dtPrefs.contains("dt_v")) {
            dtParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            dtParams.topMargin = (int) AppUtils.dpToPx(80.0F, dt.getContext());
        }

        TextView slider = (TextView) root.findViewById(IdRes.slider);
        slider.setText(EditorPrefs.getSliderMessage(ctx));
        slider.setTextColor(SettingsActivity.getUiPreferences(ctx)
                .getInt("slider_color", Color.WHITE));
        slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(ctx));

        resetRightMargin(slider);
        RelativeLayout.LayoutParams sliderParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        SharedPreferences sliderPrefs = SettingsActivity.getUiPreferences(slider.getContext());
        if (sliderPrefs.contains("msg_x")) {
            sliderParams.leftMargin = sliderPrefs.getInt("msg_x", 0);
        } else {
            sliderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if (sliderPrefs.contains("msg_y")) {
            sliderParams.topMargin = sliderPrefs.getInt("msg_y", 0);
        } else if (sliderPrefs.contains("msg_v")) {
            sliderParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            sliderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sliderParams.bottomMargin = (int) AppUtils.dpToPx(80.0F, slider.getContext());
        }
        return new DateTimeUpdater(time, EditorPrefs.isTimeFormat24(ctx), date,
                EditorPrefs.getDateFormat(ctx));
    }

    private static void resetRightMargin(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.rightMargin = Integer.MIN_VALUE;
        v.setLayoutParams(params);
    }

    /**
     * Returns null, and creates no view, when the saved battery setting is off.
     */
    public static BatteryController createBatteryController(RelativeLayout layout) {
        BatteryController bc = null;
        boolean showBattery = EditorPrefs.isShowBattery(layout.getContext());
        if (showBattery) {
            bc = addBatteryView(layout);
        }
        return bc;
    }

    /**
     * Builds a BatteryView with 8 dp padding, inserts it into the layout and wraps it in a
     * BatteryController that is not started here. The left margin comes from battery_x, defaulting
     * to 0. The top margin comes from battery_y, with bottom alignment when none is saved.
     */
    static BatteryController addBatteryView(RelativeLayout layout) {
        BatteryView batteryView =
                new BatteryView(layout.getContext());
        int p = (int) AppUtils.dpToPx(8.0F, layout.getContext());
        batteryView.setPadding(p, p, p, p);
        // Index 1 places the view right after the first child, so it is drawn above that child and
        // below the later ones.
        layout.addView(batteryView, 1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();

        // Position
        SharedPreferences prefs = SettingsActivity.getUiPreferences(batteryView.getContext());
        params.leftMargin = prefs.getInt("battery_x", 0);
        if (prefs.contains("battery_y")) {
            params.topMargin = prefs.getInt("battery_y", 0);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Size
        batteryView.setBatterySize(EditorPrefs.getBatterySize(batteryView.getContext()));

        return new BatteryController(batteryView);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if (v.getId() == IdRes.settings) {
            // PopupMenu exists only from Honeycomb on. Older devices use the options menu, which
            // onCreateOptionsMenu fills only on those versions, so newer ones never show the items
            // twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu popup = new PopupMenu(this, v);
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(MiscRes.editor, popup.getMenu());
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popup.show();
            } else {
                openOptionsMenu();
            }
        }
    }

    // Entry point for the popup menu listener
    static void dispatchMenuItem(EditorActivity activity, MenuItem item) {
        activity.handleMenuItem(item);
    }

    /**
     * Menu item ids reuse the view ids of the items they edit, and each maps to the same dialog id
     * that the item's gesture listener carries.
     */
    private void handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == IdRes.dt) {
            showDialog(601241);
        } else if (id == IdRes.slider) {
            showDialog(601242);
        } else if (id == IdRes.battery) {
            showDialog(60323);
        } else if (id == IdRes.help) {
            showDialog(60128);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Create the Options menu ONLY on pre-Honeycomb
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(MiscRes.editor, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the item as handled whatever its id.
        handleMenuItem(item);
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // As a managed dialog, each id is created here only on its first showDialog and reused
        // after that, so each panel keeps the anchor it was built with. BatteryDialog updates its
        // own anchor when it builds the battery view.
        Dialog dialog = null;
        switch (id) {
            case 601241:
                dialog = new DateTimeDialog(this, findViewById(IdRes.dt));
                break;
            case 601242:
                dialog = new SliderDialogImpl(this, findViewById(IdRes.slider));
                break;
            case 60128:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, LayoutRes.edit_help, null);
                String text = "<b><font color='red'>Drag to move</font></b> date, "
                        + "time, message, battery<br/><b><font color='red'>Tap item to show</font></b> "
                        + "settings panel<br/><b><font color='red'>Drag to move</font></b> settings "
                        + "panel";
                ((TextView) view.findViewById(IdRes.msg)).setText(Html.fromHtml(text));
                builder.setView(view);
                builder.setPositiveButton("OK, got it", new HelpDialogListener(this));
                dialog = builder.create();
                break;
            case 60323:
                // getBatteryView gives null here if no battery view exists yet.
                dialog = new BatteryDialog(this, getBatteryView());
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        dateTimeUpdater.start();
        // A battery hidden through BatteryDialog was already stopped there, so only a visible one
        // is started here and stopped in onPause.
        if (isBatteryShown()) {
            batteryController.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dateTimeUpdater.stop();
        if (isBatteryShown()) {
            batteryController.stop();
        }
    }

    private boolean isBatteryShown() {
        return batteryController != null
                && batteryController.batteryView.getVisibility() == View.VISIBLE;
    }

    public final BatteryView getBatteryView() {
        return batteryController != null ? batteryController.batteryView : null;
    }
}
