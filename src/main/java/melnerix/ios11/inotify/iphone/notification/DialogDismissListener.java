/*
 * Closes the AlertDialog passed in at construction whenever a dialog button is clicked. Which
 * dialog or button reported the click makes no difference.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;
	final ExitActivity activity;

	DialogDismissListener(ExitActivity activity, AlertDialog alertdialog) {
		this.activity = activity;
		dialog = alertdialog;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();
	}
}
