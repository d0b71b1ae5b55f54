/*
 * Stores actions reported through the ActionLogger callback on the service for later handling.
 * "clearAllNoti", in any letter case, becomes the pending command, and any other id is added to
 * the pending list; both cases set clearPending.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import melnerix.ios11.inotify.iphone.notification.callbacks.ActionLogger;

class NotificationCommandListener implements ActionLogger {
	NotificationCommandListener(
			final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void sendAction(boolean success, String actionId) {
		if (actionId.equalsIgnoreCase("clearAllNoti")) {
			service.pendingCommand = "clearAllNoti";
			service.clearPending = true;
		} else {
			service.clearPending = true;
			service.pendingIds.add(actionId);
		}
	}
}
