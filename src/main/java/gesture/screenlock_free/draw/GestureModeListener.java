package gesture.screenlock_free.draw;

import android.gesture.Gesture;

public interface GestureModeListener {
    /**
     * mode is the type code of the reporting mode: 0, 1 or 2.
     */
    void onModeFinished(int mode);

    void onGestureFinished(Gesture gesture, int mode);
}
