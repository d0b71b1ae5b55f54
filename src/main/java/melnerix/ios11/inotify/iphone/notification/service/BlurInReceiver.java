/*
 * Forwards every broadcast it receives to the service's blur-in animation, without looking at the
 * intent's action or extras.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlurInReceiver extends BroadcastReceiver {
	BlurInReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.animateBlurIn();
	}
}
