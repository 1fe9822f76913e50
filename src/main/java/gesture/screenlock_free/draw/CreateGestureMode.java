/*
 * Records a new gesture. The constructor sets the title, clears the hint and loads the temp
 * library. A single-stroke gesture that library scores above 5 is refused with the straight-line
 * hint. An accepted gesture is reported with type 0 and stored in the temp library, and the
 * controller moves to a VerifyGestureMode that checks a redraw against that library and stroke
 * count.
 */
package gesture.screenlock_free.draw;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateGestureMode extends GestureMode {
    private GestureLibrary library;

    public CreateGestureMode(GestureOverlayController owner, GestureModeListener listener) {
        super(owner, listener);
        if (owner.title != null) {
            owner.title.setText("Create new gesture");
        }
        owner.showHint("");
        library = GestureStore.loadTempLibrary(owner.overlay.getContext());
    }

    @Override
    final boolean accepts(Gesture gesture) {
        return !GestureStore.isSingleStroke(library, gesture);
    }

    @Override
    final void handleGesture(Gesture gesture) {
        super.handleGesture(gesture);
        GestureStore.storeGesture(library, gesture);
        // The gesture lives only in the temp file at this point; GestureStore.saveGesture is what
        // renames that file over the saved one.
        owner.state = new VerifyGestureMode(owner, listener, library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void handleFailure() {
        super.handleFailure();
        owner.showHint("Straight line cannot be gesture");
    }

    @Override
    final int getType() {
        return 0;
    }
}
