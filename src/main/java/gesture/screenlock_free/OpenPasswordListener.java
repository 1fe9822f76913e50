/*
 * Handles a button press in a SettingsActivity dialog; only the positive button starts
 * PasswordActivity, with extra.PASSWORD_STATE set to 0.
 */
package gesture.screenlock_free;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPasswordListener implements DialogInterface.OnClickListener {

    private final SettingsActivity activity;

    OpenPasswordListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(activity, PasswordActivity.class);
            intent.putExtra("extra.PASSWORD_STATE", 0);
            // The result comes back to the activity's onActivityResult under 512012, which keeps
            // it apart from the gesture flow's 512011.
            activity.startActivityForResult(intent, 512012);
        }
    }
}
