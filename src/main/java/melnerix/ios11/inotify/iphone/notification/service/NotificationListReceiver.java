/*
 * Replaces the service's notification list with the parcelable list in the "seriinoty" extra, and
 * rebuilds the pager around it starting at the first page.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import melnerix.ios11.inotify.iphone.notification.ui.NotificationPagerAdapter;

class NotificationListReceiver extends BroadcastReceiver {
	NotificationListReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		service.items = intent.getParcelableArrayListExtra("seriinoty");
		// When the extra is missing, the items field is still set to null, but the old adapter
		// stays in place and the pager does not change.
		if (service.items != null) {
			service.listAdapter = new NotificationPagerAdapter(
					service, service.items, service.panelCallback);
			service.pager.setAdapter(service.listAdapter);
			service.pager.setCurrentItem(0);
		}
	}
}
