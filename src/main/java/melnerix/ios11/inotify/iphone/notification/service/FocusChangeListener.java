/*
 * Switches the panel between the notification pager and the app search grid as the watched view
 * gains or loses focus, and resizes the overlay window to match. Gaining focus shrinks the overlay
 * to height 50 and shows the search grid. Losing focus restores height 300 and the pager, and
 * fades the cancel text out.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.utils.AppIconUtils;

class FocusChangeListener implements
		View.OnFocusChangeListener {
	FocusChangeListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Log.d("thunt", "focus: " + hasFocus);
		if (hasFocus) {
			// The content window's flags are replaced as a whole, not combined with earlier flags,
			// and they take effect only through the updateViewLayout call after the visibility
			// changes.
			service.contentParams.flags = 263168;
			service.transparentParams.height = 50;
			service.windowManager.updateViewLayout(service.overlayView,
					service.transparentParams);
			service.pager.setVisibility(View.GONE);
			service.searchGrid.setVisibility(View.VISIBLE);
			service.windowManager.updateViewLayout(service.contentView,
					service.contentParams);
			AppIconUtils.onSearchFocused(
					service);
		} else {
			service.pager.setVisibility(View.VISIBLE);
			service.searchGrid.setVisibility(View.GONE);
			service.transparentParams.height = 300;
			service.windowManager.updateViewLayout(service.overlayView,
					service.transparentParams);
			service.cancelText.setAnimation(AnimationUtils.loadAnimation(
					service, R.anim.abc_fade_out));
			service.cancelText.setVisibility(View.GONE);
		}
	}
}
