package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the calendar at the current time when the calendar button is tapped, then closes the
 * panel.
 */
class CalendarButtonClickListener implements View.OnClickListener {
    final NotificationPagerAdapter pager;

    CalendarButtonClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        this.pager = notificationPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.context.startActivity(intent);
        pager.broadcastCloseNotification();
    }
}
