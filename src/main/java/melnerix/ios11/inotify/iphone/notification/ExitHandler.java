/*
 * Receives the result message from ExitRandomPickTask: what 0 shows the picked apps when there are
 * any, and code 99 and all other codes are ignored.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	final ExitActivity activity;

	ExitHandler(ExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ランダムアプリ選択
		switch(msg.what){
		case 0:
			//選ばれたアプリを表示する
			if(activity.pickedApps.size() > 0){
				activity.showApps(activity.pickedApps);
			}
			break;
		default:
			break;
		}

	}
}
