/*
 * Wires a gesture overlay and two optional text views to a swappable GestureMode. The constructor
 * finds the views in the parent, applies the gesture color from SettingsActivity and registers for
 * gesturing and gesture-performed callbacks. Each finished gesture goes to state, which
 * startCreating or startVerifying set and the mode itself may replace. Starting a stroke clears
 * the hint.
 */
package gesture.screenlock_free.draw;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import gesture.screenlock_free.AnimRes;
import gesture.screenlock_free.IdRes;
import gesture.screenlock_free.SettingsActivity;

public final class GestureOverlayController implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {
    TextView title;
    GestureOverlayView overlay;
    public GestureMode state;
    private TextView subtitle;

    public GestureOverlayController(View parentView) {
        // title and subtitle may be missing from the layout, and every use checks them for null;
        // overlay is used at once and must exist.
        title = (TextView) parentView.findViewById(IdRes.title);
        subtitle = (TextView) parentView.findViewById(IdRes.subtitle);
        overlay = (GestureOverlayView) parentView.findViewById(IdRes.gestures_overlay);
        overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
        overlay.addOnGesturingListener(this);
        overlay.addOnGesturePerformedListener(this);
    }

    @Override
    public final void onGesturingStarted(GestureOverlayView overlay) {
        showHint("");
    }

    @Override
    public final void onGesturingEnded(GestureOverlayView overlay) {
    }

    @Override
    public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // state is null until startCreating or startVerifying runs, so one of them must be called
        // before the first gesture completes. A mode may replace owner.state inside handleGesture,
        // and the next gesture then goes to the new mode.
        if (state.accepts(gesture)) {
            state.handleGesture(gesture);
        } else {
            state.handleFailure();
        }
    }

    public final void startCreating(GestureModeListener listener) {
        state = new CreateGestureMode(this, listener);
    }

    public final void startVerifying(GestureModeListener listener) {
        state = new VerifyGestureMode(this, listener);
    }

    // Shows the message in the subtitle and shakes it when the message is not empty.
    void showHint(String message) {
        if (subtitle != null) {
            subtitle.setText(message);
            if (!message.isEmpty()) {
                Animation anim = AnimationUtils.loadAnimation(subtitle.getContext(), AnimRes.shake);
                // CycleInterpolator(5) makes the loaded shake run five back-and-forth cycles
                // within the animation's duration.
                anim.setInterpolator(new CycleInterpolator(5.0f));
                subtitle.startAnimation(anim);
            }
        }
    }
}
