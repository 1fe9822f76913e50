/*
 * Checks drawn gestures against a library and stroke count. The two-argument constructor takes the
 * saved library and count from GestureStore, while CreateGestureMode passes its temp library for a
 * redraw. A match reports getType, which is 2 here and 1 in ChangeGestureMode, and clears the
 * hint. A miss calls onModeFinished and shows a retry hint.
 */
package gesture.screenlock_free.draw;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

class VerifyGestureMode extends GestureMode {
    private GestureLibrary library;
    private int strokeCount;

    public VerifyGestureMode(GestureOverlayController owner, GestureModeListener listener) {
        // Uses GestureStore's static caches, so a library or count loaded earlier in the process
        // is reused without touching storage.
        this(owner, listener, GestureStore.getLibrary(owner.overlay.getContext()), GestureStore.getStrokeCount(owner.overlay.getContext()), "Draw current gesture");
    }

    public VerifyGestureMode(GestureOverlayController owner, GestureModeListener listener, GestureLibrary library, int strokeCount, String title) {
        super(owner, listener);
        if (owner.title != null) {
            owner.title.setText(title);
        }
        this.library = library;
        this.strokeCount = strokeCount;
    }

    @Override
    final boolean accepts(Gesture gesture) {
        return GestureStore.matches(library, strokeCount, gesture);
    }

    @Override
    void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        // Runs after the listener call; ChangeGestureMode replaces the state only after this
        // returns.
        owner.showHint("");
    }

    @Override
    final void handleFailure() {
        super.handleFailure();
        owner.showHint("Wrong gesture, please try again");
    }

    @Override
    int getType() {
        return 2;
    }
}
