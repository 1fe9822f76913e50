/*
 * Starts the app's launcher entry the way the system would, then checks that it lands on the free
 * settings screen with its preference list filled.
 */
package gesture.screenlock_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Starts the MAIN/LAUNCHER activity the way Android does: through the manifest. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name comes from the manifest's launcher entry, and asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherShowsTheSettingsList() throws Exception {
		Activity activity = launch();
		assertEquals(SettingsActivityFree.class, activity.getClass());
		ListView list = activity.findViewById(android.R.id.list);
		// At least 13 rows, with the first titled "Enable lock screen", shows that the preference
		// tree was inflated and not just the activity created.
		assertTrue(list.getAdapter().getCount() >= 13);
		assertEquals("Enable lock screen", ((android.preference.Preference) list.getAdapter().getItem(0)).getTitle());
	}
}
