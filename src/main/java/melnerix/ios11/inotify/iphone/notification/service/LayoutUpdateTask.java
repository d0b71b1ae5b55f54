/*
 * When run, replaces the content window's layout flags with a fixed value and passes the
 * parameters to the window manager so the change takes effect.
 */
package melnerix.ios11.inotify.iphone.notification.service;

class LayoutUpdateTask implements Runnable {
	final Yuth_StatusBarNotificationService service;

	LayoutUpdateTask(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.contentParams.flags = 1000;
		service.windowManager.updateViewLayout(service.contentView,
				service.contentParams);
	}
}
