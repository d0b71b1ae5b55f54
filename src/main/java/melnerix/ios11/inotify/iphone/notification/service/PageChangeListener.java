package melnerix.ios11.inotify.iphone.notification.service;

import android.support.v4.view.fd;

/**
 * Page change callbacks that all do nothing; it only satisfies the interface.
 */
class PageChangeListener implements fd {
	PageChangeListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void a(int value) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int value) {
	}
}
