/*
 * Takes the activity from LauncherTest.launch(), prints its class, title and the title of each
 * entry in its list, then the visible texts of the latest dialog if one is showing. It then
 * renders the window into a 1080×1920 PNG; printTexts walks a view tree depth-first.
 */
package gesture.screenlock_free;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's MAIN/LAUNCHER activity), with Robolectric as the host; prints the
 * texts on its screen and saves its window to target/screenshot.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = LauncherTest.launch();
		View window = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + ": " + activity.getTitle());
		ListView list = activity.findViewById(android.R.id.list);
		// Assumes a list with android.R.id.list exists and every adapter item is a Preference;
		// otherwise the lookup or cast throws.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println("  " + ((android.preference.Preference) list.getAdapter().getItem(i)).getTitle());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No dialog may have been created, giving null, or the latest one may already be
		// dismissed.
		if (dialog != null && dialog.isShowing())
			printTexts("dialog: ", dialog.getWindow().getDecorView());

		// Exact measure and layout at the bitmap's size give the views real bounds before draw;
		// otherwise they may keep zero sizes.
		window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}

	private static void printTexts(String prefix, View view) {
		// Buttons are TextViews too, so dialog button labels print as well.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			System.out.println("  " + prefix + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(prefix, ((ViewGroup) view).getChildAt(i));
	}
}
