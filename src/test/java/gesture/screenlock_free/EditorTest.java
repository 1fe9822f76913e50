/*
 * Robolectric checks of the lock-screen layout editor: its first-run help, its menu dialogs,
 * dragging views, and the date-time, message and battery dialogs. Each change is read back from
 * the "ui" preferences and compared against the lock window that LockerService builds. The helpers
 * open the editor the way a user does: write prefs, build the settings screen, click "tds", then
 * build the activity from the intent it started. Touches are sent as real MotionEvents with the
 * main looper idled between them, so delayed callbacks such as long-press repeats run. The last
 * two tests cover the clock and battery receivers and DateTimeUpdater on its own.
 */
package gesture.screenlock_free;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import gesture.screenlock_free.editor.*;
import qlocker.common.utils.DateFormats;
import qlocker.common.utils.DateTimeUpdater;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * The system long-press timeout; a press held longer than this runs the held-button behaviour,
	 * and a press of 0 is a plain tap.
	 */
	static final long HOLD = ViewConfiguration.getLongPressTimeout();
	/**
	 * Patterns for the updater's "HH:mm" output and for its "h:mm" output followed by a space and
	 * the AM/PM marker.
	 */
	static final String H24 = "\\d\\d:\\d\\d", H12 = "\\d{1,2}:\\d\\d [AP]M";

	static SharedPreferences ui() {
		return Host.app().getSharedPreferences("ui", 0);
	}

	/** The settings screen's "tds" item, clicked in its list, starts the editor. */
	static EditorActivity open(boolean helpSeen) {
		// Committed before the settings screen is built so it reads these values when it is
		// created.
		SharedPreferences.Editor e = ui().edit().putBoolean("gesture_created_ever", true);
		if (helpSeen)
			e.putBoolean("edit_help_shown", true);
		e.commit();
		// setup() runs create, start and resume, so the preference list is filled before its row
		// is clicked.
		Activity s = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		Host.clickPreference(s, "tds");
		// The editor is built from the intent the settings screen actually started, so it follows
		// the real navigation path.
		return Robolectric.buildActivity(EditorActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
	}

	/**
	 * Opens the editor's popup from its settings button, fires the item's listener directly and
	 * returns whatever dialog that opened.
	 */
	static Dialog menu(EditorActivity a, int item) {
		a.findViewById(R.id.settings).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Every event of one touch shares the down time, while the event time is taken fresh; meta
	 * state is 0.
	 */
	static void touch(View v, int action, long down, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Holds a finger on the view for the given time. */
	static void press(View v, long hold) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, 5, 5);
		// Advancing the clock by the hold lets the delayed long-press and repeat callbacks fire
		// while the finger is still down.
		Host.idle(hold);
		touch(v, MotionEvent.ACTION_UP, t, 5, 5);
		// Lets anything posted after the release run before the caller asserts.
		Host.idle(500);
	}

	/** Touches the middle of the view's place on its window, as a finger does. */
	static void tap(View v) {
		// Idling first flushes pending layout so getLocationInWindow reports the view's real
		// place.
		Host.idle(0);
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		long t = SystemClock.uptimeMillis();
		// Sent to the root rather than calling performClick, so the touch must hit-test through
		// every parent to reach the view.
		touch(v.getRootView(), MotionEvent.ACTION_DOWN, t, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f);
		touch(v.getRootView(), MotionEvent.ACTION_UP, t, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f);
		Host.idle(0);
	}

	/** Sets a fully saturated hue in the open colour dialog and presses its OK. */
	static void pick(int hue) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// The colour dialog's own layout is the first child of AlertDialog's custom panel; child 2
		// takes the hue and child 4 is set to 100.
		ViewGroup bars = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
		((SeekBar) bars.getChildAt(2)).setProgress(hue);
		((SeekBar) bars.getChildAt(4)).setProgress(100);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(0);
	}

	static <T extends View> T layout(T v) {
		// 0x40000000 is MeasureSpec.EXACTLY, so the view is forced to 1080 by 1920 px; the layout
		// call then fixes getLeft and getTop.
		v.measure(1080 | 0x40000000, 1920 | 0x40000000);
		v.layout(0, 0, 1080, 1920);
		return v;
	}

	/** The lock window, laid out, with the lock's battery view (or null) as last array entry. */
	static View[] lock(int... ids) {
		// Any lock from an earlier call is removed first, so lockNow adds a fresh window built
		// from the current settings.
		if (Host.lockWindow() != null) {
			qlocker.common.LockerService.unlock(Host.app(), false);
			Host.idle(0);
		}
		ViewGroup w = layout(Host.lockNow()), content = (ViewGroup) w.getChildAt(0);
		View[] views = new View[ids.length + 1];
		for (int i = 0; i < ids.length; i++)
			views[i] = w.findViewById(ids[i]);
		// The battery view is looked up by position as the content's second child; it is absent
		// when the battery is hidden.
		if (content.getChildAt(1) instanceof qlocker.common.battery.BatteryView)
			views[ids.length] = content.getChildAt(1);
		return views;
	}

	/**
	 * The array is indexed by RelativeLayout verbs such as CENTER_VERTICAL, and 0 means the rule
	 * is not set.
	 */
	static int[] rules(View v) {
		return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRules();
	}

	@Test
	public void helpShowsOnEachOpenUntilItsOk() {
		open(false);
		// Cancelling is not taken as seen, so the next open shows help again.
		ShadowDialog.getLatestDialog().cancel();
		open(false);
		AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		assertFalse(help.isShowing());
		open(false);
		// After OK, the latest dialog is still the old hidden one, proving the third open made no
		// new help dialog.
		assertSame(help, ShadowDialog.getLatestDialog());
		assertFalse(help.isShowing());
	}

	@Test
	public void menuAndTapsOpenEachDialog() {
		EditorActivity a = open(true);
		int[] items = { R.id.dt, R.id.slider, R.id.battery, R.id.help };
		Class<?>[] types = { DateTimeDialog.class, SliderDialogImpl.class, BatteryDialog.class, AlertDialog.class };
		View[] targets = { a.findViewById(R.id.dt), a.findViewById(R.id.slider), a.getBatteryView() };
		for (int i = 0; i < items.length; i++) {
			Dialog d = menu(a, items[i]);
			assertTrue(types[i].isInstance(d) && d.isShowing());
			d.dismiss();
			// Help has no target on the screen, so only the first three items are also opened by
			// tapping their view.
			if (i < targets.length) {
				press(targets[i], 0);
				// The tap reopens the same dialog instance the menu opened, not a new one.
				assertSame(d, ShadowDialog.getLatestDialog());
				assertTrue(d.isShowing());
				d.dismiss();
			}
		}
	}

	@Test
	public void dragMovesAndStoresPlacesTheLockScreenUses() {
		EditorActivity a = open(true);
		View root = a.findViewById(R.id.root);
		View[] views = { a.findViewById(R.id.dt), a.findViewById(R.id.slider), a.getBatteryView() };
		String[] keys = { "dt", "msg", "battery" };
		int[][] at = new int[3][];
		for (int i = 0; i < 3; i++) {
			View v = views[i];
			layout(root);
			// The expected move counts from the first MOVE at (100, 230) to (150, 180), +50 x and
			// -50 y; the jump from the down point is not applied.
			at[i] = new int[] { v.getLeft() + 50, v.getTop() - 50 };
			long t = SystemClock.uptimeMillis();
			touch(v, MotionEvent.ACTION_DOWN, t, 100, 200);
			touch(v, MotionEvent.ACTION_MOVE, t, 100, 230);
			touch(v, MotionEvent.ACTION_MOVE, t, 150, 180);
			touch(v, MotionEvent.ACTION_UP, t, 150, 180);
			Host.idle(500);
			// A drag must not be taken as a click that opens the message dialog.
			assertFalse(ShadowDialog.getLatestDialog() instanceof SliderDialog);
			layout(root);
			assertArrayEquals(at[i], new int[] { v.getLeft(), v.getTop() });
			assertArrayEquals(at[i], new int[] { ui().getInt(keys[i] + "_x", -1), ui().getInt(keys[i] + "_y", -1) });
		}
		// locked[2] is the battery view, taken from lock's extra last slot.
		View[] locked = lock(R.id.dt, R.id.slider);
		for (int i = 0; i < 3; i++)
			assertArrayEquals(at[i], new int[] { locked[i].getLeft(), locked[i].getTop() });
	}

	@Test
	public void dateTimeDialogSetsPlaceColoursSizesAndFormats() {
		// Seeded so that clearing them by centring can be seen.
		ui().edit().putInt("dt_x", 5).putInt("dt_y", 7).commit();
		EditorActivity a = open(true);
		Dialog d = menu(a, R.id.dt);
		d.findViewById(R.id.dt_center_h).performClick();
		d.findViewById(R.id.dt_center_v).performClick();
		assertFalse(ui().contains("dt_x") || ui().contains("dt_y"));
		d.findViewById(R.id.time_color).performClick();
		pick(0);
		d.findViewById(R.id.date_color).performClick();
		pick(120);
		// Held past the long-press timeout so repeated steps run; the resulting 66 is set against
		// a single date step, which gives 19.
		press(d.findViewById(R.id.time_inc), HOLD + 200);
		press(d.findViewById(R.id.date_dec), 0);
		assertEquals(66f, ui().getFloat("time_size", 0), 0);
		assertEquals(19f, ui().getFloat("date_size", 0), 0);
		d.findViewById(R.id.time_format).performClick();
		assertFalse(ui().getBoolean("time_format", true));
		Spinner formats = d.findViewById(R.id.date_format);
		formats.setSelection(3);
		// The spinner posts its selection callback, so the looper must run before the stored
		// "date_format2" value appears.
		Host.idle(0);
		assertEquals("3", ui().getString("date_format2", null));
		// Taken from the same index 3 that the spinner stored.
		String date = DateFormats.getLabels(a)[3];
		View[] lock = lock(R.id.dt, R.id.time, R.id.date);
		// The same checks run once on the editor's views and once on the lock window's.
		for (View[] s : new View[][] { { a.findViewById(R.id.dt), a.findViewById(R.id.time), a.findViewById(R.id.date) }, lock }) {
			assertTrue(rules(s[0])[CENTER_HORIZONTAL] != 0 && rules(s[0])[CENTER_VERTICAL] != 0);
			TextView time = (TextView) s[1], day = (TextView) s[2];
			assertEquals(0xffff0000, time.getCurrentTextColor());
			assertEquals(0xff00ff00, day.getCurrentTextColor());
			assertEquals(66f, time.getTextSize(), 0);
			assertEquals(19f, day.getTextSize(), 0);
			// time_format was toggled to false above, so both screens show 12-hour time.
			assertTrue(time.getText().toString().matches(H12));
			assertEquals(date, day.getText().toString());
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void messageDialogSetsTextColourSizeAndCentre() {
		ui().edit().putInt("msg_x", 5).putInt("msg_y", 7).commit();
		EditorActivity a = open(true);
		Dialog d = menu(a, R.id.slider);
		EditText text = d.findViewById(R.id.slider);
		text.setText("Hello");
		// The Done action is what commits the typed text to the message.
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		d.findViewById(R.id.msg_color).performClick();
		pick(240);
		press(d.findViewById(R.id.msg_inc), 0);
		d.findViewById(R.id.msg_center_h).performClick();
		// A real touch through the dialog window, so the button must actually be reachable where
		// it is drawn.
		tap(d.findViewById(R.id.msg_center_v));
		assertFalse(ui().contains("msg_x") || ui().contains("msg_y"));
		for (View v : new View[] { a.findViewById(R.id.slider), lock(R.id.slider)[0] }) {
			TextView message = (TextView) v;
			assertEquals("Hello", message.getText().toString());
			assertEquals(0xff0000ff, message.getCurrentTextColor());
			assertEquals(19f * 3, message.getTextSize(), 0); // 19sp at xxhdpi
			// Centring vertically must also clear the bottom alignment.
			assertTrue(rules(v)[CENTER_HORIZONTAL] != 0 && rules(v)[CENTER_VERTICAL] != 0 && rules(v)[ALIGN_PARENT_BOTTOM] == 0);
		}
	}

	@Test
	public void batteryDialogBuildsHidesShowsSizesAndResets() {
		ui().edit().putBoolean("show_battery", false).putInt("battery_x", 5).putInt("battery_y", 7).commit();
		EditorActivity a = open(true);
		// With show_battery false, the editor makes no battery view at all.
		assertNull(a.getBatteryView());
		Dialog d = menu(a, R.id.battery);
		View show = d.findViewById(R.id.show_battery), inc = d.findViewById(R.id.inc), dec = d.findViewById(R.id.dec);
		// The size buttons stay disabled while the battery is hidden.
		assertFalse(inc.isEnabled());
		show.performClick();
		TextView battery = a.getBatteryView();
		assertTrue(battery.isShown() && inc.isEnabled());
		show.performClick();
		assertFalse(battery.isShown() || inc.isEnabled() || ui().getBoolean("show_battery", true));
		// With no ids, the only slot is the battery one, and it is null while hidden.
		assertNull(lock()[0]);
		show.performClick();
		assertTrue(battery.isShown() && ui().getBoolean("show_battery", false));
		press(inc, 0);
		assertEquals(48f, battery.getTextSize(), 0);
		// Held long enough for repeats to raise the stored size to 72; the held decrease below
		// lowers it to 24.
		press(inc, HOLD + 1000);
		assertEquals(72f, ui().getFloat("battery_size", 0), 0);
		press(dec, HOLD + 1000);
		assertEquals(24f, ui().getFloat("battery_size", 0), 0);
		d.findViewById(R.id.reset_position).performClick();
		assertFalse(ui().contains("battery_x") || ui().contains("battery_y"));
		for (View v : new View[] { battery, lock()[0] }) {
			assertEquals(24f, ((TextView) v).getTextSize(), 0);
			// Resetting the position drops the stored offsets, so the margin returns to 0 and the
			// view is aligned to the bottom.
			assertEquals(0, ((RelativeLayout.LayoutParams) v.getLayoutParams()).leftMargin);
			assertTrue(rules(v)[ALIGN_PARENT_BOTTOM] != 0);
		}
	}

	static void battery(int level, int scale, int status) {
		// The percent is level/scale, for example 60/200 shows 30%.
		Host.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
		Host.idle(0);
	}

	static String tick(TextView time) {
		// Clearing first means an empty result proves no receiver rewrote the time.
		time.setText("");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Host.idle(0);
		return time.getText().toString();
	}

	@Test
	public void editorKeepsClockAndBatteryCurrentWhileResumed() {
		// Built directly rather than through open; setup leaves it resumed, so its receivers are
		// registered.
		ActivityController<EditorActivity> c = Robolectric.buildActivity(EditorActivity.class).setup();
		TextView time = c.get().findViewById(R.id.time), battery = c.get().getBatteryView();
		battery(60, 200, BatteryManager.BATTERY_STATUS_CHARGING);
		// The charging status adds a marker before the percent, and discharging drops it.
		assertEquals("\u26A130%", battery.getText().toString());
		battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals("80%", battery.getText().toString());
		assertTrue(tick(time).matches(H24));
		// Once paused, neither the battery nor the time broadcasts change the views.
		c.pause();
		battery(50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals("80%", battery.getText().toString());
		assertEquals("", tick(time));
	}

	@Test
	public void updaterFormatsAndStartsAndStopsOnce() {
		TextView time = new TextView(Host.app()), date = new TextView(Host.app());
		String[] labels = DateFormats.getLabels(Host.app());
		// "99" is past the six patterns, so the updater falls back to index 0.
		DateTimeUpdater u = new DateTimeUpdater(time, false, date, "99");
		assertTrue(time.getText().toString().matches(H12));
		assertEquals(labels[0], date.getText().toString());
		u.setDateFormat("5");
		assertEquals(labels[5], date.getText().toString());
		u.setTimeFormat24(true);
		assertTrue(time.getText().toString().matches(H24));
		u.start();
		// The second start and the second stop return early on the registered flag, so the
		// receiver is registered and unregistered only once.
		u.start();
		u.stop();
		u.stop();
		// After stop, no receiver updates the time.
		assertEquals("", tick(time));
		u.start();
		assertTrue(tick(time).matches(H24));
	}
}
