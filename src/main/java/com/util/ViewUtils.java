package com.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	public static View inflate(int layout, Context context) {
		return View.inflate(context, layout, null);
	}

	/**
	 * Shows or hides the view, and with it its whole tree; the children keep their own visibility.
	 */
	public static void setVisible(View v, boolean visible) {
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Enables or disables the view and every view under it.
	 */
	public static void setEnabled(View v, boolean enabled) {
		v.setEnabled(enabled);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++)
				setEnabled(group.getChildAt(i), enabled);
		}
	}
}
