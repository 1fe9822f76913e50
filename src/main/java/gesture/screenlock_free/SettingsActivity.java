/*
 * Main preferences screen and the shared store for lock settings, kept in the "ui"
 * SharedPreferences file that the static getters and setters read and write. Preference clicks
 * launch GestureActivity (request 512011) or PasswordActivity (request 512012) with a state extra.
 * When those screens report success, onActivityResult refreshes checkboxes and titles from the
 * stored values. When it starts, the screen renames a preferences file, syncs the locker service
 * with its checkbox, and prompts for a first gesture and a recovery password.
 */
package gesture.screenlock_free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.crashlytics.android.Crashlytics;

import gesture.screenlock_free.draw.GestureStore;
import gesture.screenlock_free.editor.EditorActivity;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.utils.NotificationUtils;
import qlocker.common.utils.PrefUtils;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Only the task's root instance stays open; a copy started on top of an existing task
		// closes at once.
		if (!isTaskRoot())
		{
			finish();
			return;
		}

		// Move preferences saved under the old file name to "ui.xml"
		File prefsFolder = new File(getApplicationInfo().dataDir, "shared_prefs");
		// The rename happens before setSharedPreferencesName("ui") loads the file, so the moved
		// values fill the screen.
		if (prefsFolder.exists())
		{
			File oldPrefsFile = new File(prefsFolder, SettingsActivity.class.getName() + ".xml");
			if (oldPrefsFile.exists())
				oldPrefsFile.renameTo(new File(prefsFolder, "ui.xml"));
		}

		// Crashlytics
		Fabric.with(this, new Crashlytics());

		getPreferenceManager().setSharedPreferencesName("ui");
		addPreferencesFromResource(SettingsIds.settings);

		// Runs after the preference list exists; the free subclass replaces the content view here
		// to add a banner.
		setupAds();

		// Listeners
		CheckBoxPreference enableLockerPref = (CheckBoxPreference)findPreference("enable_locker");
		// Each time the screen is created, the service state is made to match the stored checkbox.
		if (enableLockerPref.isChecked())
			LockerService.start(this, false);
		else
			LockerService.stop(this, false);
		enableLockerPref.setOnPreferenceClickListener(this);
		findPreference("lock").setOnPreferenceClickListener(this);
		findPreference("enable_gesture").setOnPreferenceClickListener(this);
		findPreference("change_gesture").setOnPreferenceClickListener(this);
		findPreference("password").setOnPreferenceClickListener(this);
		findPreference("notification").setOnPreferenceClickListener(this);
		findPreference("change_background").setOnPreferenceClickListener(this);
		findPreference("tds").setOnPreferenceClickListener(this);
		findPreference("sound_settings").setOnPreferenceClickListener(this);

		// UI
		updatePasswordTitle();
		updateKeypadIconPreference();
		// Until saveGesture has ever set this flag, a dialog offers to open gesture creation.
		if (!getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean("gesture_created_ever", false))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Create your first gesture");
			builder.setMessage("Please create your first gesture to enable gesture lock.");

			OpenGestureListener openGestureHelper = new OpenGestureListener(this);
			builder.setPositiveButton(android.R.string.ok, openGestureHelper);
			builder.setNegativeButton(android.R.string.cancel, openGestureHelper);

			builder.show();
		}

		showRecoveryPasswordPrompt();
	}

	protected void setupAds()
	{
	}

	private void showRecoveryPasswordPrompt()
	{
		// Shown only while the gesture lock is on and setPassword has never stored a password.
		if (isGestureEnabled(this) && !getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean("password_created_ever", false))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Add recovery password");
			builder.setMessage("Add a recovery password to regain access to your phone if you forget your gesture and are locked out.");

			OpenPasswordListener openPasswordHelper = new OpenPasswordListener(this);
			builder.setPositiveButton(android.R.string.ok, openPasswordHelper);
			builder.setNegativeButton(android.R.string.cancel, openPasswordHelper);

			builder.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results change nothing, including a back press from GestureActivity.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == 512011)
		{
			int state = data.getIntExtra("extra.GESTURE_STATE", -1);
			// After creating (0) or disabling (21) a gesture, the checkbox is reset from the
			// stored flag, because onPreferenceClick left it showing the old value.
			if (state == 0 || state == 21)
			{
				CheckBoxPreference enableGestureCheckBox = (CheckBoxPreference)findPreference("enable_gesture");
				enableGestureCheckBox.setChecked(isGestureEnabled(this));
				updateKeypadIconPreference();
			}
			else if (state == 24)
			{
				// State 24 means the gesture was verified for turning the locker off. The service
				// stops, and the checkbox, which was held checked until now, is cleared.
				LockerService.stop(this, true);
				CheckBoxPreference checkBox = (CheckBoxPreference)findPreference("enable_locker");
				checkBox.setChecked(false);
			}

			// A new or changed gesture (states 0 and 1) triggers the recovery-password prompt
			// again if no password was ever saved.
			if (state == 0 || state == 1)
				showRecoveryPasswordPrompt();
		}
		else if (requestCode == 512012)
		{
			updatePasswordTitle();
			updateKeypadIconPreference();
		}
	}

	private void updatePasswordTitle()
	{
		Preference passwordPreference = findPreference("password");
		String passwordTitle = getPassword(this) == null ? getString(ResourceIds.add_password) : getString(ResourceIds.change_password);
		passwordPreference.setTitle(passwordTitle);
	}

	private void updateKeypadIconPreference()
	{
		Preference iconPreference = findPreference("keypad_icon");
		// The keypad icon is enabled only when both a gesture and a password exist, since only
		// then can the user switch between them.
		iconPreference.setEnabled(isGestureEnabled(this) && getPassword(this) != null);
	}

	public boolean onPreferenceClick(Preference preference)
	{
		String key = preference.getKey();
		if ("enable_locker".equals(key))
		{
			CheckBoxPreference checkBox = (CheckBoxPreference)preference;
			// The checkbox has already toggled by the time this listener runs, so isChecked gives
			// the new value.
			if (checkBox.isChecked())
				LockerService.start(this, true);
			else if (isGestureEnabled(this))
			{
				// Unchecking while a gesture is set is undone until GestureActivity verifies the
				// gesture with state 24.
				checkBox.setChecked(true);

				Intent editIntent = new Intent(this, GestureActivity.class);
				editIntent.putExtra("extra.GESTURE_STATE", 24);
				startActivityForResult(editIntent, 512011);
			}
			else
				LockerService.stop(this, true);
		}
		else if ("lock".equals(key))
			LockerService.lockNow(this);
		else if ("enable_gesture".equals(key))
		{
			CheckBoxPreference checkBox = (CheckBoxPreference)preference;
			// isChecked is already toggled, so its inverse is the value before the click: true
			// means the gesture lock was on.
			boolean isEnable = !checkBox.isChecked();

			checkBox.setChecked(isEnable);

			Intent intent = new Intent(this, GestureActivity.class);
			// Disabling needs verification (21), while enabling starts creation (0). The checkbox
			// shows the old value until onActivityResult reads the stored flag.
			int state = isEnable ? 21 : 0;
			intent.putExtra("extra.GESTURE_STATE", state);
			startActivityForResult(intent, 512011);
		}
		else if ("change_gesture".equals(key))
		{
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra("extra.GESTURE_STATE", 1);
			startActivityForResult(intent, 512011);
		}
		else if ("password".equals(key))
		{
			Intent intent = new Intent(this, PasswordActivity.class);
			// State 0 creates a first password and state 1 changes the existing one.
			intent.putExtra("extra.PASSWORD_STATE", getPassword(this) == null ? 0 : 1);
			startActivityForResult(intent, 512012);
		}
		else if ("notification".equals(key))
		{
			CheckBoxPreference checkBox = (CheckBoxPreference)preference;
			if (checkBox.isChecked())
			{
				sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
				NotificationUtils.setNotificationEnabled(this, true);
			}
			else
			{
				// Unchecking does not turn notifications off here. The box is re-checked and
				// LockerNotificationActivity opens, then onResume reads the real value from the
				// "notification" preference.
				checkBox.setChecked(true);
				Intent intent = new Intent(this, LockerNotificationActivity.class);
				startActivity(intent);
			}
		}
		else if ("change_background".equals(key))
		{
			Intent intent = new Intent(this, BackgroundActivity.class);
			startActivity(intent);
		}
		else if ("tds".equals(key))
		{
			Intent intent = new Intent(this, EditorActivity.class);
			startActivity(intent);
		}
		else if ("sound_settings".equals(key))
			openSoundSettings();

		// Returning true marks each click as handled.
		return true;
	}

	protected void openSoundSettings()
	{
		Intent intent = new Intent(this, SettingsSoundActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		CheckBoxPreference checkBox = (CheckBoxPreference)findPreference("notification");
		checkBox.setChecked(PrefUtils.getBoolean(this, "notification", false));
	}

	// UI Preferences
	public static SharedPreferences getUiPreferences(Context context)
	{
		return context.getSharedPreferences("ui", MODE_PRIVATE);
	}

	public static boolean isGestureEnabled(Context context)
	{
		return getUiPreferences(context).getBoolean("enable_gesture", false);
	}

	/**
	 * Sets both flags and commits them before GestureStore saves the gesture itself.
	 */
	public static void saveGesture(Context context, Gesture gesture)
	{
		SharedPreferences prefs = getUiPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("enable_gesture", true);
		edit.putBoolean("gesture_created_ever", true);
		edit.commit();

		GestureStore.saveGesture(context, gesture);
	}

	/**
	 * Only the enabled flag is cleared, so "gesture_created_ever" stays true and the first-gesture
	 * prompt does not return.
	 */
	public static void clearGesture(Context context)
	{
		SharedPreferences prefs = getUiPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("enable_gesture", false);
		edit.commit();

		GestureStore.clearGesture(context);
	}

	/**
	 * Null means no password is set, and callers use that to choose between add and change.
	 */
	public static String getPassword(Context context)
	{
		SharedPreferences prefs = getUiPreferences(context);
		return prefs.getString("password", null);
	}

	public static void setPassword(Context context, String password)
	{
		SharedPreferences prefs = getUiPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("password", password);
		// Also records that a password has been saved, which suppresses the recovery-password
		// prompt.
		editor.putBoolean("password_created_ever", true);
		editor.commit();
	}

	public static void setPasswordLength(int passwordLength, Context context)
	{
		SharedPreferences prefs = getUiPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("password_length", passwordLength);
		editor.commit();
	}

	public static int getPasswordLength(Context context)
	{
		// Defaults to 4, the shortest option in the length dialog.
		return getUiPreferences(context).getInt("password_length", 4);
	}

	public static boolean isKeypadIconEnabled(Context context)
	{
		return getUiPreferences(context).getBoolean("keypad_icon", true);
	}

	public static int getGestureColor(Context context)
	{
		SharedPreferences prefs = getUiPreferences(context);
		int color;
		// contains is checked first because any int, 0 included, can be a stored color. The
		// resource default is used only when nothing was saved.
		if (prefs.contains("gesture_color"))
			color = prefs.getInt("gesture_color", 0);
		else
			color = context.getResources().getColor(ColorRes.default_gesture_color);
		return color;
	}

	public static boolean isShowGesture(Context context)
	{
		return getUiPreferences(context).getBoolean("show_gesture", true);
	}

	public static String getUnlockAnimation(Context context)
	{
		SharedPreferences prefs = getUiPreferences(context);
		String animation = prefs.getString("unlock_animation", null);
		if (animation == null)
		{
			animation = context.getString(ResourceIds.default_unlock_animation);
		}
		return animation;
	}
}
