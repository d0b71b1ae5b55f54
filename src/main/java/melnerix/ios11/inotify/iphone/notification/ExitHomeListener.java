/*
 * Click handler that opens Yuth_HomeActivity and then finishes ExitActivity, so the exit screen
 * does not stay on the back stack.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.content.Intent;
import android.view.View;

class ExitHomeListener implements View.OnClickListener {
	final ExitActivity activity;

	ExitHomeListener(ExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//HomeActivityへ戻る
		Intent i = new Intent(activity, Yuth_HomeActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
