/*
 * On any broadcast, asks the service to work out again which signal and battery views are visible;
 * the intent is not read, so all state comes from the service.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
	ReloadReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.updateSignalBatteryVisibility();
	}
}
