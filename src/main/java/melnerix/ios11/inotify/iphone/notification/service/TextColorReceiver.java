/*
 * Applies one colour from the broadcast's "colorText" extra to the carrier, clock and battery
 * texts and tints every status bar icon with it, so text and icons match. If the extra is missing,
 * everything falls back to white.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

class TextColorReceiver extends BroadcastReceiver {
	final Yuth_StatusBarNotificationService service;

	TextColorReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra is read again for each view, but every read returns the same int, so all
		// twelve views get one colour.
		service.carrierText.setTextColor(intent.getIntExtra("colorText",
				Color.WHITE));
		service.clock.setTextColor(intent.getIntExtra("colorText", Color.WHITE));
		service.batteryText.setTextColor(intent.getIntExtra("colorText",
				Color.WHITE));
		// setColorFilter with a plain colour uses SRC_ATOP mode, so the icon's visible pixels take
		// the colour while its transparent areas stay transparent.
		service.wifiIcon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.batteryIcon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.chargingIcon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.bluetoothIcon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.signal1Icon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.signal2Icon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.signal3Icon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.signal4Icon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
		service.planeIcon.setColorFilter(intent.getIntExtra("colorText",
				Color.WHITE));
	}
}
