/*
 * Implements each pager page-change callback with an empty body, so selecting a page, scrolling,
 * or a change of scroll state has no effect on the service.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	PageChangeListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onPageSelected(int value) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}
}
