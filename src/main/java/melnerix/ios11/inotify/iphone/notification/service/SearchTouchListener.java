/*
 * Expands the service's search view on any touch of the watched view and returns true, which
 * consumes the event so the view's own touch handling does not run.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	SearchTouchListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		service.searchView.onActionViewExpanded();
		return true;
	}
}
