package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the user can pick for the lock screen date. A format is stored as its index in
 * this list, written as a string.
 */
public final class DateFormats {

	private static final String[] PATTERNS = { "EEEE, MMMM d", "EEE, MMM d", "d MMMM yyyy",
			"MM/dd/yyyy", "dd/MM/yyyy", "yyyy-MM-dd" };

	private DateFormats() {
	}

	/**
	 * One label a format, today's date written in it, in index order.
	 */
	public static String[] getLabels(Context context) {
		Date now = new Date();
		String[] labels = new String[PATTERNS.length];
		for (int i = 0; i < PATTERNS.length; i++)
			labels[i] = format(i, now);
		return labels;
	}

	/**
	 * Formats the date in the format at the given index; an index past the list means the first.
	 */
	static String format(String index, Date date) {
		int i = Integer.parseInt(index);
		return format(i < PATTERNS.length ? i : 0, date);
	}

	private static String format(int i, Date date) {
		return new SimpleDateFormat(PATTERNS[i], Locale.getDefault()).format(date);
	}
}
