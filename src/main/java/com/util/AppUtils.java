package com.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

/**
 * App-wide helpers: unit conversion and the store page of the paid version.
 */
public final class AppUtils {

	private AppUtils() {
	}

	public static float dpToPx(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Opens the store page of the paid app, whose package is the free one without "_free": in
	 * the store app, or in the browser when no store app is installed.
	 */
	public static void openProVersion(String freePackage, Activity activity) {
		String pro = freePackage.endsWith("_free")
				? freePackage.substring(0, freePackage.length() - "_free".length()) : freePackage;
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + pro)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + pro)));
		}
	}
}
