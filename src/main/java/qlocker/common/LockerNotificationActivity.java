package qlocker.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import gesture.screenlock_free.R;
import qlocker.common.utils.NotificationUtils;

/**
 * Asks to confirm turning the locker's notification off. OK turns it off and tells the running
 * LockerService; Cancel leaves it on. The screen closes with the dialog.
 */
public class LockerNotificationActivity extends Activity
		implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage("Turn off the notification? Without it the system may stop the lock screen to free memory.")
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NotificationUtils.setNotificationEnabled(this, false);
		sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}
}
