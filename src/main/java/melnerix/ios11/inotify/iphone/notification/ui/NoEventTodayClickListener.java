package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the calendar at today when the "no event" text of today is tapped, then closes the panel.
 */
class NoEventTodayClickListener implements View.OnClickListener {
    final NotificationPagerAdapter pager;

    NoEventTodayClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        this.pager = notificationPagerAdapter;
    }

    // The moment the calendar opens at.
    long time() {
        return System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://com.android.calendar/time/" + time()));
        // NEW_TASK lets a context that is not an activity start the calendar.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.context.startActivity(intent);
        // Closed after the calendar is started, so the panel does not cover it.
        pager.broadcastCloseNotification();
    }
}
