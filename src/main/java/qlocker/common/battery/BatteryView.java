package qlocker.common.battery;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows the battery level in percent, with a flash marker while charging, in white text.
 */
public class BatteryView extends TextView {

	public BatteryView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setShadowLayer(2, 0, 0, Color.BLACK);
	}

	/**
	 * @param size text size in sp
	 */
	public void setBatterySize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setBattery(int level, boolean charging) {
		setText((charging ? "\u26A1" : "") + level + "%");
	}
}
