/*
 * Handles a button press in a SettingsActivity dialog; only the positive button starts
 * GestureActivity, with extra.GESTURE_STATE set to 0.
 */
package gesture.screenlock_free;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenGestureListener implements DialogInterface.OnClickListener {

    private final SettingsActivity activity;

    OpenGestureListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(activity, GestureActivity.class);
            intent.putExtra("extra.GESTURE_STATE", 0);
            // The result comes back to the activity's onActivityResult under 512011, which keeps
            // it apart from the password flow's 512012.
            activity.startActivityForResult(intent, 512011);
        }
    }
}
