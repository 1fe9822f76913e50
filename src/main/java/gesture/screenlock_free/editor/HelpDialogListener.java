/*
 * Records that the help was acknowledged. OK saves edit_help_shown as true, so onCreate no longer
 * opens the help dialog.
 */
package gesture.screenlock_free.editor;

import android.content.DialogInterface;

final class HelpDialogListener implements DialogInterface.OnClickListener {

    final EditorActivity activity;

    HelpDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorPrefs.putBooleanPref(activity, "edit_help_shown", true);

    }

}
