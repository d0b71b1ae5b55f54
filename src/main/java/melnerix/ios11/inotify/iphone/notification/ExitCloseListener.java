/*
 * Click handler that finishes the ExitActivity it was built with, closing that screen.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.view.View;

class ExitCloseListener implements View.OnClickListener {
	final ExitActivity activity;

	ExitCloseListener(ExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//アクティビティの終了
		activity.finish();
	}
}
