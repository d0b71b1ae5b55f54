/*
 * Asks the service to refresh its carrier name whenever a broadcast arrives; nothing is read from
 * the intent, so the name comes entirely from the service's own method.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CarrierNameReceiver extends BroadcastReceiver {
	CarrierNameReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.updateCarrierName();
	}
}
