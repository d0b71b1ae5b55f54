/*
 * Shows the charging icon whenever a broadcast arrives, without checking the intent; the
 * disconnected receiver hides it again as INVISIBLE, so the icon's space stays reserved.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class PowerConnectedReceiver extends BroadcastReceiver {
	PowerConnectedReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.chargingIcon.setVisibility(View.VISIBLE);
	}
}
