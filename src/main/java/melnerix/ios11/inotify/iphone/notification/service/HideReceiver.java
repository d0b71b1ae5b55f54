/*
 * Collapses the service's panel whenever a broadcast arrives; the intent's action and extras are
 * not checked.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideReceiver extends BroadcastReceiver {
	HideReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.collapsePanel();
	}
}
