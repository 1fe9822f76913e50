/*
 * Feeds battery broadcasts into a BatteryView between start and stop, and repeated calls to either
 * do nothing thanks to the registered flag. Each broadcast becomes a percentage and a charging
 * flag.
 */
package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Keeps a BatteryView showing the battery level and whether it charges while started.
 */
public class BatteryController {

	public final BatteryView batteryView;
	/**
	 * Guards register and unregister; unregistering a receiver that is not registered throws.
	 */
	private boolean registered;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			update(intent);
		}
	};

	public BatteryController(BatteryView batteryView) {
		this.batteryView = batteryView;
	}

	public void start() {
		if (registered)
			return;
		// The battery broadcast is sticky: the last one comes back at once.
		Intent last = batteryView.getContext().registerReceiver(receiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		registered = true;
		if (last != null)
			update(last);
	}

	public void stop() {
		if (!registered)
			return;
		batteryView.getContext().unregisterReceiver(receiver);
		registered = false;
	}

	private void update(Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		// Full or plugged in counts as charging even when the status is not CHARGING.
		boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL
				|| intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
		// Level scaled to percent, e.g. level 45 of scale 50 gives 90; a scale of 0 or less shows
		// the raw level.
		batteryView.setBattery(scale > 0 ? level * 100 / scale : level, charging);
	}
}
