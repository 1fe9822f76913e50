/*
 * Drives PasswordActivity's keypad flows, which are chosen by the "extra.PASSWORD_STATE" extra and
 * the "ui" preferences: state 0 creates a password, state 1 checks the current one first, and
 * state 21 only confirms it. Keys go in through Host.press. Results are read from the title and
 * subtitle, the indicator slots, the stored password and the finishing flag. A custom AudioManager
 * shadow counts key clicks, and a create listener collects media players.
 */
package gesture.screenlock_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.Preference;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * KeyClicks replaces the AudioManager shadow in every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PasswordTest.KeyClicks.class)
public class PasswordTest {

	/** Counts key clicks: Robolectric's ShadowAudioManager does not record playSoundEffect. */
	@Implements(AudioManager.class)
	public static class KeyClicks extends ShadowAudioManager {
		/**
		 * Static so that tests can read it without the shadow instance; setUp resets it so each
		 * test counts from zero.
		 */
		static int count;

		@Implementation
		protected void playSoundEffect(int effect) {
			// Only FX_KEY_CLICK is counted, so other sound effects leave the count alone.
			if (effect == AudioManager.FX_KEY_CLICK)
				count++;
		}
	}

	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		KeyClicks.count = 0;
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The default notification sound, which the wrong-entry sound uses here, gets a 100 ms
		// duration so that its player can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private static void prefs(String password, boolean gesture) {
		Host.app().getSharedPreferences("ui", 0).edit().putString("password", password).putBoolean("enable_gesture", gesture).commit();
	}

	private static PasswordActivity open(Intent intent) {
		return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
	}

	private static PasswordActivity open(int state) {
		return open(new Intent(Host.app(), PasswordActivity.class).putExtra("extra.PASSWORD_STATE", state));
	}

	private static void press(Activity activity, String keys) {
		Host.press(activity.getWindow().getDecorView(), keys);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks the item in the password length dialog (item 0 is 4 digits). */
	private static void pickLength(Activity activity, int item) {
		// The tests show item 1 giving 5 digits and item 2 giving 6.
		activity.findViewById(IdRes.settings).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static String stored() {
		return SettingsActivity.getPassword(Host.app());
	}

	@Test
	public void addFromSettingsStoresMatchingEntryAndRetitles() {
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		Preference pref = settings.findPreference("password");
		assertEquals("Add recovery password", pref.getTitle());
		Host.clickPreference(settings, "password");
		IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(0, started.intent.getIntExtra("extra.PASSWORD_STATE", -1));

		PasswordActivity pw = open(started.intent);
		press(pw, "1234");
		assertEquals("Re-enter your new password", text(pw, IdRes.title));
		// A second entry that differs from the first shows "Wrong password", starts the error
		// sound and sends the flow back to the first entry.
		press(pw, "1235");
		assertEquals("Wrong password", text(pw, IdRes.subtitle));
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals("Enter your new password", text(pw, IdRes.title));
		press(pw, "5678");
		press(pw, "5678");
		assertEquals("5678", stored());
		assertTrue(pw.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pw).getResultCode());

		// Delivering the result back is what retitles the row from "Add" to "Change".
		shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals("Change recovery password", pref.getTitle());
	}

	@Test
	public void changeAsksCurrentThenNewTwice() {
		prefs("1234", false);
		PasswordActivity pw = open(1);
		assertEquals("Enter your current password", text(pw, IdRes.title));
		press(pw, "0000");
		assertEquals("Wrong password", text(pw, IdRes.subtitle));
		// With "enable_gesture" off, a wrong current password offers no gesture button.
		assertNull(pw.gestureButton);
		press(pw, "1234");
		assertEquals("Enter your new password", text(pw, IdRes.title));
		press(pw, "5678");
		assertEquals("Re-enter your new password", text(pw, IdRes.title));
		// The new password is written only once the second entry matches.
		assertEquals("1234", stored());
		press(pw, "5678");
		assertEquals("5678", stored());
		assertTrue(pw.isFinishing());
	}

	@Test
	public void wrongCurrentPasswordOffersGestureThenCreation() {
		prefs("1234", true);
		PasswordActivity pw = open(1);
		press(pw, "0000");
		assertEquals("Wrong password", text(pw, IdRes.subtitle));
		pw.gestureButton.performClick();
		IntentForResult started = shadowOf(pw).getNextStartedActivityForResult();
		assertEquals(GestureActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(23, started.intent.getIntExtra("extra.GESTURE_STATE", -1));
		assertFalse(Robolectric.buildActivity(GestureActivity.class, started.intent).setup().get().isFinishing());

		// A RESULT_OK from the gesture replaces the current-password check: the button goes away
		// and the create steps follow.
		shadowOf(pw).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertNull(pw.gestureButton);
		assertEquals("Enter your new password", text(pw, IdRes.title));
		press(pw, "5678");
		press(pw, "5678");
		assertEquals("5678", stored());
	}

	@Test
	public void confirmFinishesOkOnlyOnTheRightPassword() {
		prefs("1234", true);
		PasswordActivity pw = open(21);
		// Picking 5 digits does not change how the stored 4-digit password is checked, so "4321"
		// counts as a complete wrong entry.
		pickLength(pw, 1);
		press(pw, "4321");
		assertFalse(pw.isFinishing());
		assertEquals("Wrong password", text(pw, IdRes.subtitle));
		press(pw, "1234");
		assertTrue(pw.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pw).getResultCode());
	}

	@Test
	public void lengthDialogStoresChoiceAndResizesEntry() {
		PasswordActivity pw = open(0);
		pickLength(pw, 2);
		assertEquals(6, SettingsActivity.getPasswordLength(pw));
		assertEquals(6, ((ViewGroup) pw.findViewById(IdRes.indicator)).getChildCount());
		// At 6 digits, five keys are not yet an entry; the sixth key completes it.
		press(pw, "12345");
		assertEquals("Enter your new password", text(pw, IdRes.title));
		press(pw, "6");
		assertEquals("Re-enter your new password", text(pw, IdRes.title));
	}

	@Test
	public void lengthPickedWhileTheCurrentPasswordIsAskedAppliesToTheNewOne() {
		prefs("1234", false);
		PasswordActivity pw = open(1);
		ViewGroup slots = pw.findViewById(IdRes.indicator);
		// The picked length waits: "1234" is still entered in 4 slots, and 5 slots appear only for
		// the new password.
		pickLength(pw, 1);
		assertEquals(4, slots.getChildCount());
		press(pw, "1234");
		assertEquals("Enter your new password", text(pw, IdRes.title));
		assertEquals(5, slots.getChildCount());
		press(pw, "56789");
		press(pw, "56789");
		assertEquals("56789", stored());
	}

	@Test
	public void keyClicksAndErrorSoundOnlyWhileSoundIsOn() {
		prefs("1234", false);
		PasswordActivity pw = open(21);
		// Each key plays one FX_KEY_CLICK while "enable_sound" is unset. The flag is read on every
		// key, so turning it off silences the very next key.
		press(pw, "12");
		assertEquals(2, KeyClicks.count);
		Host.app().getSharedPreferences("ui", 0).edit().putBoolean("enable_sound", false).commit();
		press(pw, "3");
		assertEquals(2, KeyClicks.count);

		players.clear();
		// With sound off, a wrong entry plays no clicks and creates no error sound player.
		press(open(21), "0000");
		assertEquals(2, KeyClicks.count);
		assertTrue(players.isEmpty());
	}

	@Test
	public void passcodeRules() {
		prefs("1345", false);
		PasswordActivity pw = open(21);
		ViewGroup slots = pw.findViewById(IdRes.indicator);
		// Del on an empty entry does nothing, so "12" fills the first two of the four slots.
		press(pw, "Del");
		press(pw, "12");
		assertEquals(4, slots.getChildCount());
		// The two filled slots show one mark and the two empty slots show another.
		assertEquals("\u25CF\u25CF\u25CB\u25CB", ((TextView) slots.getChildAt(0)).getText() + "" + ((TextView) slots.getChildAt(1)).getText()
				+ ((TextView) slots.getChildAt(2)).getText() + ((TextView) slots.getChildAt(3)).getText());
		// Del leaves "1", then "34" makes "134", which is not yet complete, and "5" completes
		// "1345", which matches and finishes the activity.
		press(pw, "Del");
		press(pw, "34");
		assertFalse(pw.isFinishing());
		press(pw, "5");
		assertTrue(pw.isFinishing());

		pw = open(21);
		press(pw, "9999");
		// The key typed after the wrong "9999" clears the subtitle.
		press(pw, "1");
		assertEquals("", text(pw, IdRes.subtitle));

		// Without the state extra, the activity finishes as soon as it opens.
		assertTrue(open(new Intent(Host.app(), PasswordActivity.class)).isFinishing());
	}
}
