/*
 * Loads a typeface from the app's "fonts/" asset folder, named by the broadcast's "nameFont"
 * extra, and applies it to the carrier, clock and battery texts.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

class FontReceiver extends BroadcastReceiver {
	FontReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra must hold the full asset file name; if no asset matches, createFromAsset
		// throws and none of the three views change.
		final Typeface chosenFont = Typeface.createFromAsset(
				service.getAssets(), "fonts/" + intent.getStringExtra("nameFont"));
		service.carrierText.setTypeface(chosenFont);
		service.clock.setTypeface(chosenFont);
		service.batteryText.setTypeface(chosenFont);
	}
}
