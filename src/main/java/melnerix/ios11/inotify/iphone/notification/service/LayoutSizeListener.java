/*
 * On every global layout pass, hides the service's status bar view when the watched view's height
 * equals either stored full-screen size, and shows it otherwise.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutSizeListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	LayoutSizeListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onGlobalLayout() {
		// Hide the status bar while the view fills the screen in either orientation
		final int height = service.addView.getHeight();
		// A missing preference reads as 0, so a view with zero height also hides the status bar.
		if (height == service.prefs.getInt("FULL_SCREEN_HEIGHT", 0)
				|| height == service.prefs.getInt("FULL_SCREEN_WIDTH", 0))
			service.statusBarView.setVisibility(View.GONE);
		else
			service.statusBarView.setVisibility(View.VISIBLE);
	}
}
