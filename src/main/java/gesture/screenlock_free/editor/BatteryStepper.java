/*
 * Changes the battery size while a size button is held. The saved size is loaded at press start,
 * moved by 8 on each repeat within 24 to 72, shown on the dialog's anchor view, and saved as
 * battery_size at press end.
 */
package gesture.screenlock_free.editor;

import android.view.View;

import com.util.MathUtils;

import gesture.screenlock_free.IdRes;

import qlocker.common.battery.BatteryView;

final class BatteryStepper extends LongPressListener {

    private float size;

    final BatteryDialog owner;

    BatteryStepper(BatteryDialog owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPressStart(View v) {
        size = EditorPrefs.getBatterySize(owner.getContext());
    }

    @Override
    protected final void onPressRepeat(View v) {
        int vid = v.getId();
        if (vid == IdRes.inc) {
            size += 8;
            // The clamp also corrects an off-step start value; for example, 30 stepped down gives
            // 22, which becomes 24.
            size = MathUtils.clamp(size, 24f, 72f);
        } else {
            size -= 8;
            size = MathUtils.clamp(size, 24f, 72f);
        }
        ((BatteryView) owner.anchorView).setBatterySize(size);
    }

    @Override
    protected final void onPressEnd(View v) {
        EditorPrefs.putFloatPref(owner.getContext(), "battery_size", size);
    }
}
