/*
 * Drives the free settings screen and the screens it reaches through preference clicks, menu items
 * and dialog buttons. Most tests write the "ui" preferences, open an activity, and check its views
 * or the intent it started. Display and sound checks go through a real lock. A gesture built from
 * Z and the password "1234" are stored, and the lock is shown with Host.lockNow. It is then
 * unlocked by a redrawn gesture or by the swipe helper, and wrong entries are made on
 * PasswordActivity.
 */
package gesture.screenlock_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import gesture.screenlock_free.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qlocker.common.bg.BackgroundActivity;
import qlocker.common.free.BannerUtils;
import qlocker.common.utils.SoundPreference;

/** The settings screens and what they open: prompts, pro link, banner, background picture, sounds, display settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Four corner points traced top-left, top-right, bottom-left, bottom-right; they are saved as
	 * the lock gesture and redrawn to unlock.
	 */
	private static final float[] Z = { 60, 100, 260, 100, 60, 350, 260, 350 };
	/**
	 * The same four corners in reverse order, so the drawing fails to match the saved gesture.
	 */
	private static final float[] WRONG = { 260, 350, 60, 350, 260, 100, 60, 100 };

	@Test
	public void firstLaunchPromptsForGestureThenRecoveryPassword() {
		SettingsActivityFree activity = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		ShadowActivity.IntentForResult gesture = pressOk("Create your first gesture", activity);
		assertEquals(GestureActivity.class.getName(), gesture.intent.getComponent().getClassName());
		assertEquals(0, gesture.intent.getIntExtra("extra.GESTURE_STATE", -1));

		// Marks the gesture as made before returning RESULT_OK, so settings moves on to the
		// password prompt.
		prefs().putBoolean("enable_gesture", true).putBoolean("gesture_created_ever", true).commit();
		shadowOf(activity).receiveResult(gesture.intent, Activity.RESULT_OK, new Intent().putExtra("extra.GESTURE_STATE", 0));
		ShadowActivity.IntentForResult password = pressOk("Add recovery password", activity);
		assertEquals(PasswordActivity.class.getName(), password.intent.getComponent().getClassName());
		assertEquals(0, password.intent.getIntExtra("extra.PASSWORD_STATE", -1));

		prefs().putBoolean("password_created_ever", true).commit();
		AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
		// With both gesture and password marked as made, a new settings screen opens no further
		// prompt.
		assertFalse(Robolectric.buildActivity(SettingsActivityFree.class).setup().get().isFinishing());
		assertEquals(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void proMenuItemOpensStorePage() {
		Activity activity = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		// Triggers the item through the window's options panel, as a menu tap would, and requires
		// the item to report itself handled.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.pro, 0));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=gesture.screenlock", intent.getDataString());
	}

	@Test
	public void bannerStandsUnderSettingsAndSoundLists() {
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		assertBannerUnderList(settings);
		assertBannerUnderList(open(settings, "sound_settings", SettingsSoundActivityFree.class));
	}

	@Test
	public void pickedPictureShowsOnLockGestureAndEditorScreens() throws Exception {
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		BackgroundActivity picker = open(settings, "change_background", BackgroundActivity.class);
		ImageView preview = picker.findViewById(IdRes.background);
		assertNull(preview.getDrawable());
		picker.findViewById(IdRes.set_background).performClick();
		Intent pick = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 12 by 7 PNG is served at a content Uri, so an intrinsic width of 12 shows the
		// picked image was decoded and set.
		Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(12, preview.getDrawable().getIntrinsicWidth());

		// The same picture then shows behind the lock, the gesture screen and the editor.
		assertPicture(Host.lockNow());
		assertPicture(start(GestureActivity.class, new Intent().putExtra("extra.GESTURE_STATE", 0)).getWindow().getDecorView());
		assertPicture(start(EditorActivity.class, new Intent()).getWindow().getDecorView());
	}

	@Test
	public void soundsFollowSoundSettings() {
		// Unset lock and error sounds fall back to the default notification sound, while an empty
		// unlock sound means no sound.
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, SoundPreference.parseLockSound(null));
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, SoundPreference.parseErrorSound(null));
		assertNull(SoundPreference.parseUnlockSound(""));
		assertEquals(Uri.parse("file:///u.ogg"), SoundPreference.parseUnlockSound("file:///u.ogg"));

		List<Uri> played = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, 0));
		// Every source reports zero duration. Each completion records its source and resets the
		// player, so played lists sounds in the order they finished.
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				player.setOnCompletionListener(p -> {
					played.add(shadowOf(p).getSourceUri());
					p.reset();
				}));
		SettingsActivity.setPassword(Host.app(), "1234");
		prefs().putString("unlock_sound", "file:///u.ogg").putString("error_sound", "").commit();

		// The lock sound uses the default and the unlock plays u.ogg, while the empty error sound
		// plays nothing on the wrong entry.
		swipe(Host.lockNow());
		typeWrongPassword();
		assertEquals(Arrays.asList(Settings.System.DEFAULT_NOTIFICATION_URI, Uri.parse("file:///u.ogg")), played);

		played.clear();
		// Setting an error sound makes the wrong entry play it.
		prefs().putString("error_sound", "file:///e.ogg").commit();
		typeWrongPassword();
		assertEquals(Arrays.asList(Uri.parse("file:///e.ogg")), played);

		played.clear();
		// With "enable_sound" false, no sound plays at all.
		prefs().putBoolean("enable_sound", false).commit();
		swipe(Host.lockNow());
		typeWrongPassword();
		assertTrue(played.isEmpty());
	}

	@Test
	public void displaySettingsChangeLockAndGestureScreens() {
		saveGesture();
		SettingsActivity.setPassword(Host.app(), "1234");
		// Red strokes, a hidden gesture, no keypad icon and no unlock animation; with these, the
		// root is removed at full alpha.
		prefs().putInt("gesture_color", 0xFFFF0000).putBoolean("show_gesture", false)
				.putBoolean("keypad_icon", false).putString("unlock_animation", "none").commit();
		assertLockScreen(0xFFFF0000, false, false, 1f);

		// clear also drops the gesture and password, so both are stored again before the defaults
		// are checked: default color, visible strokes, an icon, and a fade that ends at alpha 0.
		prefs().clear().commit();
		saveGesture();
		SettingsActivity.setPassword(Host.app(), "1234");
		assertLockScreen(Host.app().getColor(R.color.default_gesture_color), true, true, 0f);
	}

	private static void assertLockScreen(int color, boolean visible, boolean icon, float alphaAtRemoval) {
		GestureOverlayView gestureScreen = start(GestureActivity.class, new Intent().putExtra("extra.GESTURE_STATE", 21))
				.findViewById(IdRes.gestures_overlay);
		assertEquals(color, gestureScreen.getGestureColor());

		ViewGroup root = Host.lockNow();
		GestureOverlayView overlay = root.findViewById(IdRes.gestures_overlay);
		assertEquals(color, overlay.getGestureColor());
		assertEquals(visible, overlay.isGestureVisible());
		// Checked after a failed gesture: the content's last child holds an image only when
		// "keypad_icon" is on.
		Host.draw(overlay, Host.path(WRONG));
		ViewGroup content = (ViewGroup) root.getChildAt(0);
		assertEquals(icon, ((ImageView) content.getChildAt(content.getChildCount() - 1)).getDrawable() != null);

		float[] redraw = Host.path(Z);
		// The redraw moves the first y by 4 px, so a close but not identical gesture must still
		// unlock.
		redraw[1] += 4;
		Host.draw(overlay, redraw);
		assertNull(Host.lockWindow());
		// Alpha at the moment of removal tells whether the unlock faded the root out.
		assertEquals(alphaAtRemoval, root.getAlpha(), 0.01f);
	}

	private static SharedPreferences.Editor prefs() {
		return Host.app().getSharedPreferences("ui", 0).edit();
	}

	private static ShadowActivity.IntentForResult pressOk(String title, Activity activity) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) lets the button's posted work start the activity before it is read.
		Host.idle(0);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Clicks the preference's row in the list and starts the activity it asked for. */
	private static <T extends Activity> T open(PreferenceActivity settings, String key, Class<T> type) {
		Host.clickPreference(settings, key);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		// Fails early if the row started some other screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		// setClass fills in the component, so callers pass only the extras.
		return Robolectric.buildActivity(type, intent.setClass(Host.app(), type)).setup().get();
	}

	private static void assertBannerUnderList(Activity activity) {
		View list = activity.findViewById(android.R.id.list);
		AdView ad = BannerUtils.findAdView(activity);
		View content = activity.findViewById(android.R.id.content);
		int[] listAt = new int[2], adAt = new int[2], contentAt = new int[2];
		list.getLocationInWindow(listAt);
		ad.getLocationInWindow(adAt);
		content.getLocationInWindow(contentAt);
		assertTrue(list.getHeight() > 0 && ad.getHeight() > 0);
		// The ad starts at or below the list's bottom and ends flush with the bottom of the
		// content view.
		assertTrue(adAt[1] >= listAt[1] + list.getHeight());
		assertEquals(contentAt[1] + content.getHeight(), adAt[1] + ad.getHeight());
	}

	private static void assertPicture(View screen) {
		assertNotNull(((ImageView) screen.findViewById(IdRes.background)).getDrawable());
	}

	private static void saveGesture() {
		ArrayList<GesturePoint> points = new ArrayList<>();
		float[] xy = Host.path(Z);
		for (int i = 0; i < xy.length; i += 2)
			points.add(new GesturePoint(xy[i], xy[i + 1], i));
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		SettingsActivity.saveGesture(Host.app(), gesture);
	}

	/** Drags the lock pager to its last page and lets the display draw frames, as a finger and the screen do. */
	private static void swipe(ViewGroup root) {
		long down = SystemClock.uptimeMillis();
		float width = root.getWidth(), y = root.getHeight() / 2f;
		for (int i = 0; i <= 5; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x runs from 0.95 of the width down to 0.05 across one down, four moves and one up at
			// mid height, which makes a right-to-left drag.
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, width * (0.95f - i * 0.18f), y, 0));
			Host.idle(16);
		}
		// Draws and idles up to 20 frames, stopping early once the root is detached, so the unlock
		// animation has frames to run on.
		for (int i = 0; i < 20 && root.isAttachedToWindow(); i++) {
			root.draw(new Canvas());
			Host.idle(16);
		}
		assertNull(Host.lockWindow());
	}

	private static void typeWrongPassword() {
		Activity activity = start(PasswordActivity.class, new Intent().putExtra("extra.PASSWORD_STATE", 21));
		Host.press(activity.getWindow().getDecorView(), "5555");
		// idle(0) runs the work the wrong entry posted, such as the error sound; "5555" never
		// matches "1234", so the activity stays open.
		Host.idle(0);
		assertFalse(activity.isFinishing());
	}
}
