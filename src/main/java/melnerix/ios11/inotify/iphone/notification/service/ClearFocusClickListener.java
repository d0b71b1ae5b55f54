/*
 * On any click, removes focus from the service's search view; the clicked view itself is not used.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.view.View;

class ClearFocusClickListener implements View.OnClickListener {
	ClearFocusClickListener(
			final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onClick(View view) {
		service.searchView.clearFocus();
	}
}
