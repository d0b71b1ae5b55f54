/*
 * Runs the service's clock setup again whenever a broadcast arrives, so the clock is rebuilt by
 * the service's own code; the intent itself is not read.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeFormatReceiver extends BroadcastReceiver {
	TimeFormatReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.setupClock();
	}
}
