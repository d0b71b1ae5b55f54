/*
 * Handles the clear-all button on the notification page. It reports a "clearAllNoti" action to the
 * pager's logger, empties the pager's notification list and switches the page to its empty state.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.view.View;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;

class ClearAllClickListener implements View.OnClickListener {
	final NotificationPagerAdapter pager;
	private final TextView cancelText;
	private final TextView nullNotiText;

	ClearAllClickListener(NotificationPagerAdapter notificationPagerAdapter,
			TextView removeAllTextView, TextView noNotiMessage) {
		this.pager = notificationPagerAdapter;
		this.cancelText = removeAllTextView;
		this.nullNotiText = noNotiMessage;
	}

	@Override
	public void onClick(View v) {
		// The action is reported before the list is cleared. The grid and this button are then
		// hidden and the "no notifications" text is shown.
		pager.logger.sendAction(true, "clearAllNoti");

		pager.notifications.clear();
		pager.notificationAdapter.notifyDataSetChanged();
		pager.notificationGrid.setSelected(false);
		pager.notificationGrid.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		nullNotiText.setVisibility(View.VISIBLE);
		nullNotiText.setText(pager.context.getResources().getString(R.string.no_noti));
	}
}
