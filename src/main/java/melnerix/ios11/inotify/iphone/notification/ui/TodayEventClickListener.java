/*
 * Opens a tapped event from today's list in the calendar through a view intent on its content URI,
 * then has the pager send a local "closeNotification" broadcast.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import melnerix.ios11.inotify.iphone.notification.models.CalendarEvent;

class TodayEventClickListener implements AdapterView.OnItemClickListener {
    final NotificationPagerAdapter pager;

    TodayEventClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        this.pager = notificationPagerAdapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parents, View view,
            int position, long id) {

        CalendarEvent clickedEvent = (CalendarEvent) parents
                .getItemAtPosition(position);

        Intent forwardIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("content://com.android.calendar/events/"
                + clickedEvent.getEventId());

        forwardIntent.setData(uri);
        forwardIntent.setFlags(1946681344);

        pager.context.startActivity(forwardIntent);
        // The close broadcast is sent only after startActivity returns. If starting the activity
        // throws, no broadcast goes out.
        pager.broadcastCloseNotification();

    }

}
