/*
 * Verifies the saved gesture first; only an accepted match reports type 1 and then switches the
 * controller to CreateGestureMode.
 */
package gesture.screenlock_free.draw;

import android.gesture.Gesture;

public final class ChangeGestureMode extends VerifyGestureMode {

    public ChangeGestureMode(GestureOverlayController owner, GestureModeListener listener) {
        super(owner, listener);
    }

    @Override
    final void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        // The swap happens after the listener call, so during that call owner.state is still this
        // mode.
        owner.state = new CreateGestureMode(owner, listener);
    }

    @Override
    final int getType() {
        return 1;
    }
}
