/*
 * Opens a tapped event from tomorrow's list in the calendar through a view intent on its content
 * URI. It then asks the pager to broadcast "closeNotification" locally.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import melnerix.ios11.inotify.iphone.notification.models.CalendarEvent;

class TomorrowEventClickListener implements AdapterView.OnItemClickListener {
    final NotificationPagerAdapter pager;

    TomorrowEventClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        this.pager = notificationPagerAdapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> parents, View view,
            int position, long id) {

        // The list view's own adapter supplies the item, so the cast relies on that adapter
        // holding CalendarEvent objects.
        CalendarEvent clickedEvent = (CalendarEvent) parents
                .getItemAtPosition(position);

        Intent forwardIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("content://com.android.calendar/events/"
                + clickedEvent.getEventId());

        forwardIntent.setData(uri);
        forwardIntent.setFlags(1946681344);

        pager.context.startActivity(forwardIntent);
        // The broadcast follows startActivity, so it is skipped if starting the activity throws.
        pager.broadcastCloseNotification();

    }

}
