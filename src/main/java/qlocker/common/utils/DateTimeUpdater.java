package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current time and date in two text views. While started it keeps them current on each
 * minute tick and on time or time zone changes.
 */
public class DateTimeUpdater {

	private final TextView time;
	private final TextView date;
	private boolean is24;
	private String dateFormat;
	private boolean registered;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			update();
		}
	};

	public DateTimeUpdater(TextView time, boolean is24, TextView date, String dateFormat) {
		this.time = time;
		this.is24 = is24;
		this.date = date;
		this.dateFormat = dateFormat;
		update();
	}

	public void start() {
		if (registered)
			return;
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		time.getContext().registerReceiver(receiver, filter);
		registered = true;
		// The time may have moved on while stopped.
		update();
	}

	public void stop() {
		if (!registered)
			return;
		time.getContext().unregisterReceiver(receiver);
		registered = false;
	}

	public void setTimeFormat24(boolean is24) {
		this.is24 = is24;
		update();
	}

	/**
	 * @param index the DateFormats index, as a string
	 */
	public void setDateFormat(String index) {
		dateFormat = index;
		update();
	}

	private void update() {
		Date now = new Date();
		Locale locale = Locale.getDefault();
		if (is24) {
			time.setText(new SimpleDateFormat("HH:mm", locale).format(now));
		} else {
			// The am/pm marker is drawn smaller than the digits.
			String marker = new SimpleDateFormat("a", locale).format(now);
			SpannableString text = new SpannableString(
					new SimpleDateFormat("h:mm", locale).format(now) + " " + marker);
			text.setSpan(new RelativeSizeSpan(0.4f), text.length() - marker.length(),
					text.length(), 0);
			time.setText(text);
		}
		date.setText(DateFormats.format(dateFormat, now));
	}
}
