/*
 * Reacts to one notification being removed from the grid. It reports the item to the pager's
 * logger and deletes it from the pager's list. When the list becomes empty, it hides the grid and
 * the clear-all button and shows the empty message.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class NotificationRemovedListener implements ItemRemovalListener {
	final NotificationPagerAdapter pager;

	private final TextView cancelText;

	private final TextView nullNotiText;

	NotificationRemovedListener(
			NotificationPagerAdapter notificationPagerAdapter,
			TextView cancelText, TextView nullNotiText) {
		this.pager = notificationPagerAdapter;
		this.cancelText = cancelText;
		this.nullNotiText = nullNotiText;
	}

	@Override
	public void onItemRemoved(int position) {
		// The item is read before it is removed, because removal shifts later items down. Below
		// API 21 the numeric id is sent as text, so 42 becomes "42"; from API 21 on, the key is
		// sent instead.
		if (Build.VERSION.SDK_INT < 21) {
			pager.logger.sendAction(true, ""
					+ ((NotificationModel) pager.notifications.get(position)).getId());
		} else {
			pager.logger.sendAction(true, ((NotificationModel) pager.notifications
					.get(position)).getKey());
		}

		pager.notifications.remove(position);
		pager.notificationAdapter.notifyDataSetChanged();
		pager.notificationGrid.setSelected(false);
		if (pager.notifications.size() == 0) {
			pager.notificationGrid.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			nullNotiText.setVisibility(View.VISIBLE);
			nullNotiText.setText(pager.context.getResources()
					.getString(R.string.no_noti));
		}
	}
}
