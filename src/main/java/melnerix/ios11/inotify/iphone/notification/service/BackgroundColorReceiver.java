/*
 * Paints the status bar layout with the int "color" extra of each broadcast; when the extra is
 * absent the background becomes transparent, so a sender must include it to keep a colour.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

class BackgroundColorReceiver extends BroadcastReceiver {
	BackgroundColorReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.statusBarLayout.setBackgroundColor(intent.getIntExtra("color",
				Color.TRANSPARENT));
	}
}
