/*
 * Shows either the plane icon or the carrier text on the service's status bar, never both,
 * depending on the airplane-mode setting. The broadcast's extras are ignored, and the setting is
 * read again from the content resolver each time a broadcast arrives.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class AirplaneModeReceiver extends BroadcastReceiver {
	AirplaneModeReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		// On API levels below 17 the value is read through Settings.System, otherwise through
		// Settings.Global; a missing setting defaults to 0, which counts as off.
		if (Build.VERSION.SDK_INT < 17) {
			if (Settings.System.getInt(context.getContentResolver(),
					Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
				service.planeIcon.setVisibility(View.VISIBLE);
				service.carrierText.setVisibility(View.GONE);
			} else {
				service.planeIcon.setVisibility(View.GONE);
				service.carrierText.setVisibility(View.VISIBLE);
			}
		} else if (Settings.Global.getInt(context.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
			service.planeIcon.setVisibility(View.VISIBLE);
			service.carrierText.setVisibility(View.GONE);
		} else {
			service.planeIcon.setVisibility(View.GONE);
			service.carrierText.setVisibility(View.VISIBLE);
		}
	}
}
