/*
 * Base for the controller's current mode. The controller asks accepts and then calls handleGesture
 * or handleFailure, and these defaults pass the outcome to the listener tagged with getType: 0
 * create, 1 change, 2 verify.
 */
package gesture.screenlock_free.draw;

import android.gesture.Gesture;

public abstract class GestureMode {
    final GestureOverlayController owner;
    protected GestureModeListener listener;

    public GestureMode(GestureOverlayController owner, GestureModeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    abstract int getType();

    abstract boolean accepts(Gesture gesture);

    void handleGesture(Gesture gesture) {
        listener.onGestureFinished(gesture, getType());
    }

    void handleFailure() {
        listener.onModeFinished(getType());
    }
}
