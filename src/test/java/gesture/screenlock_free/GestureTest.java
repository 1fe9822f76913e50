/*
 * Robolectric checks of gesture creation, change, disabling and lock-screen unlock. They draw
 * synthetic strokes through Host and read titles, finishing state, stored settings and the gesture
 * file. Each case starts with no gesture, with every MediaPlayer it makes collected, and with the
 * error sound pointing at ERROR so a wrong entry can be detected as that player having started.
 * Screens that are started for a result are built from the real request intent, and their result
 * is handed back with giveBack so the caller's reaction can be checked. One case walks the move of
 * a gesture file from its old location and a failed copy.
 */
package gesture.screenlock_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.filestore.core.FileLocator;
import com.filestore.core.GestureFileStore;

import gesture.screenlock_free.draw.GestureStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import qlocker.common.LockerService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GestureTest {

	/**
	 * Stored as the error sound in setUp; errorSoundPlayed looks for a started player with this
	 * source.
	 */
	static final String ERROR = "content://test/error";
	/**
	 * Four corners give three runs, so path returns 3 * 16 + 2 = 50 floats.
	 */
	static final float[] Z = Host.path(200, 500, 800, 500, 200, 1100, 800, 1100);
	/**
	 * Z2[7] is the y of the fourth point, step 3 of the first run at y 500; the static block moves
	 * it to 506, so Z2 is near Z but not equal to it.
	 */
	static final float[] Z2 = Z.clone();
	/**
	 * Ends at (200, 520), 20 px short of its start, so the square stays open.
	 */
	static final float[] SQUARE = Host.path(200, 500, 800, 500, 800, 1100, 200, 1100, 200, 520);
	static final float[] LINE = Host.path(200, 800, 900, 800);
	static { Z2[7] += 6; }

	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// Each case starts with no saved gesture.
		GestureStore.clearGesture(Host.app());
		// Any data source reports a 60000 ms duration, so the shadow player can prepare and stays
		// STARTED long enough to be seen.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Committed so the screens built later read this error sound.
		SettingsActivity.getUiPreferences(Host.app()).edit().putString("error_sound", ERROR).commit();
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static GestureActivity gestureScreen(int state) {
		return launch(GestureActivity.class, new Intent(Host.app(), GestureActivity.class).putExtra("extra.GESTURE_STATE", state));
	}

	static void draw(View screen, float[]... strokes) {
		Host.draw(screen.findViewById(IdRes.gestures_overlay), strokes);
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void createGesture() {
		GestureActivity activity = gestureScreen(0);
		draw(activity.getWindow().getDecorView(), Z);
		// Z2 is close enough to Z to confirm it, and the screen finishes once the gesture is
		// saved.
		draw(activity.getWindow().getDecorView(), Z2);
		assertTrue(activity.isFinishing());
	}

	static boolean checked(Activity settings, String key) {
		return ((CheckBoxPreference) ((PreferenceActivity) settings).findPreference(key)).isChecked();
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void giveBack(Activity caller, Intent request, Activity done) {
		// Robolectric does not route results by itself; this delivers the finished screen's code
		// and intent to the caller's onActivityResult.
		shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	boolean errorSoundPlayed() {
		for (MediaPlayer player : players)
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
					&& DataSource.toDataSource(ERROR).equals(shadowOf(player).getDataSource()))
				return true;
		return false;
	}

	@Test
	public void createFromTheFirstGesturePrompt() {
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		// The settings screen starts the gesture screen for a result, and this is its request.
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		GestureActivity activity = launch(GestureActivity.class, request);
		View screen = activity.getWindow().getDecorView();

		draw(screen, LINE);
		assertEquals("Straight line cannot be gesture", text(screen, IdRes.subtitle));
		// A rejected line creates no preview.
		assertNull(activity.gesturePreview);

		draw(screen, Z);
		assertNotNull(activity.gesturePreview.getParent());
		assertNotNull(activity.deleteButton.getParent());
		assertEquals("Redraw new gesture", text(screen, IdRes.title));
		draw(screen, SQUARE);
		assertEquals("Wrong gesture, please try again", text(screen, IdRes.subtitle));
		// A mismatched redraw keeps the screen open for another try.
		assertFalse(activity.isFinishing());

		View preview = activity.gesturePreview, delete = activity.deleteButton;
		delete.performClick();
		// Delete removes both the preview and the delete button and returns to the first step.
		assertNull(preview.getParent());
		assertNull(delete.getParent());
		assertEquals("Create new gesture", text(screen, IdRes.title));
		draw(screen, SQUARE);
		// The same square with its end 6 px lower, 526 rather than 520, so it confirms the first
		// square.
		draw(screen, Host.path(200, 500, 800, 500, 800, 1100, 200, 1100, 200, 526));
		assertTrue(activity.isFinishing());
		// The result carries state 0, and the checkbox follows only once the result is handed
		// back.
		assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("extra.GESTURE_STATE", -1));
		assertTrue(SettingsActivity.isGestureEnabled(activity));
		giveBack(settings, request, activity);
		assertTrue(checked(settings, "enable_gesture"));
	}

	@Test
	public void changeAsksTheCurrentGestureWithThePasswordAsFallback() {
		SettingsActivity.setPassword(Host.app(), "1234");
		createGesture();
		GestureActivity activity = gestureScreen(1);
		View screen = activity.getWindow().getDecorView();
		// State 1 opens the gesture screen on the step that asks for the current gesture.
		assertEquals("Draw current gesture", text(screen, IdRes.title));

		draw(screen, SQUARE);
		assertEquals("Wrong gesture, please try again", text(screen, IdRes.subtitle));
		assertTrue(errorSoundPlayed());
		// The password button is the fallback, started for a result with password state 21.
		activity.passwordButton.performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(21, request.getIntExtra("extra.PASSWORD_STATE", -1));
		PasswordActivity password = launch(PasswordActivity.class, request);
		Host.press(password.getWindow().getDecorView(), "1234");
		assertTrue(password.isFinishing());
		giveBack(activity, request, password);
		assertEquals("Create new gesture", text(screen, IdRes.title));
		// A correct password skips straight to creating the new gesture and removes the fallback
		// button.
		assertNull(activity.passwordButton);

		GestureActivity again = gestureScreen(1);
		draw(again.getWindow().getDecorView(), Z2);
		// Drawing the current gesture on a fresh change screen also leads to the creation step.
		assertEquals("Create new gesture", text(again.getWindow().getDecorView(), IdRes.title));
	}

	@Test
	public void disableFromTheSettingsNeedsTheRightGesture() {
		createGesture();
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		Host.clickPreference(settings, "enable_gesture");
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		GestureActivity activity = launch(GestureActivity.class, request);
		File file = GestureFileStore.getFile("gesture", activity);

		draw(activity.getWindow().getDecorView(), SQUARE);
		assertFalse(activity.isFinishing());
		// A wrong gesture leaves both the screen and the saved file as they were.
		assertTrue(file.exists());
		draw(activity.getWindow().getDecorView(), Z2);
		assertTrue(activity.isFinishing());
		assertFalse(SettingsActivity.isGestureEnabled(activity));
		// Disabling deletes the gesture file.
		assertFalse(file.exists());
		giveBack(settings, request, activity);
		assertFalse(checked(settings, "enable_gesture"));
	}

	@Test
	public void lockerOffNeedsTheGesture() {
		createGesture();
		SettingsActivity.getUiPreferences(Host.app()).edit().putBoolean("enable_locker", true).commit();
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		Host.clickPreference(settings, "enable_locker");
		// The checkbox stays checked until the gesture screen's result comes back.
		assertTrue(checked(settings, "enable_locker"));
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		GestureActivity activity = launch(GestureActivity.class, request);

		draw(activity.getWindow().getDecorView(), Z2);
		giveBack(settings, request, activity);
		assertFalse(checked(settings, "enable_locker"));
		// Turning the locker off stops LockerService.
		assertEquals(LockerService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void gestureUnlocksTheLockScreen() {
		createGesture();
		ViewGroup window = Host.lockNow();

		draw(window, SQUARE);
		assertEquals("Wrong gesture, please try again", text(window, IdRes.subtitle));
		assertTrue(errorSoundPlayed());
		// The Z split into two strokes does not unlock, and the window is unchanged after the
		// wait.
		draw(window, Host.path(200, 500, 800, 500, 200, 1100), Host.path(200, 1100, 800, 1100));
		// Unlocking takes effect after a delay, so each attempt is followed by two seconds of
		// idle.
		Host.idle(2000);
		assertSame(window, Host.lockWindow());
		draw(window, Z2);
		Host.idle(2000);
		assertNull(Host.lockWindow());
	}

	@Test
	public void gestureFileInTheOldPlaceIsMovedAndStillUnlocks() throws Exception {
		createGesture();
		File now = GestureFileStore.getFile("gesture", Host.app());
		File old = FileLocator.locate("gesture", Host.app());
		byte[] saved = Files.readAllBytes(now.toPath());
		GestureStore.clearGesture(Host.app());
		// A copy that fails with a read error keeps the old file and leaves no partial new one.
		Files.createSymbolicLink(old.toPath(), Paths.get("/proc/self/mem"));
		// Reading the library is what attempts the move.
		GestureStore.getLibrary(Host.app());
		assertTrue(old.exists());
		assertFalse(now.exists());
		Files.delete(old.toPath());
		GestureStore.clearGesture(Host.app());
		// The bytes saved earlier are put back at the old location so a successful move can be
		// seen.
		Files.write(old.toPath(), saved);

		ViewGroup window = Host.lockNow();
		// Building the lock screen loads the gesture, which moves the file to its current
		// location.
		assertFalse(old.exists());
		assertTrue(now.exists());
		draw(window, Z2);
		Host.idle(2000);
		assertNull(Host.lockWindow());
	}

	@Test
	public void recoveryPasswordOnTheLockScreen() {
		SettingsActivity.setPassword(Host.app(), "1234");
		createGesture();
		ViewGroup window = Host.lockNow();
		ViewGroup content = (ViewGroup) window.getChildAt(0);
		int children = content.getChildCount();

		draw(window, SQUARE);
		// A wrong gesture adds two views to the lock content, and the last of them is the toggle
		// between gesture and keypad.
		assertEquals(children + 2, content.getChildCount());
		View toggle = content.getChildAt(children + 1);
		View gestures = window.findViewById(IdRes.gestures_overlay);
		View keypad = window.findViewById(IdRes.keypad);
		toggle.performClick();
		assertTrue(shown(keypad));
		assertFalse(shown(gestures));
		toggle.performClick();
		assertFalse(shown(keypad));
		assertTrue(shown(gestures));
		// The third click leaves the keypad shown for the PIN entries.
		toggle.performClick();

		// Resetting every player returns it to IDLE, so only an error sound from the wrong PIN can
		// count.
		players.forEach(MediaPlayer::reset);
		Host.press(window, "9999");
		assertTrue(errorSoundPlayed());
		Host.idle(2000);
		assertSame(window, Host.lockWindow());
		Host.press(window, "1234");
		Host.idle(2000);
		assertNull(Host.lockWindow());
	}

	static boolean shown(View view) {
		// A view counts as shown only if it and every ancestor are VISIBLE.
		for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null)
			if (view.getVisibility() != View.VISIBLE)
				return false;
		return true;
	}
}
