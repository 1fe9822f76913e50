package qlocker.common;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up shared by the app's screens, called before setContentView.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	/** No title bar: the screens draw their own. */
	public static void prepare(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
