/*
 * Click handler for a notification's trash view. It reports its stored row position to the
 * adapter's removal listener without sending the notification's intent.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.view.View;

class TrashClickListener implements View.OnClickListener {
    private final int position;
    final NotificationListAdapter adapter;

    TrashClickListener(NotificationListAdapter notificationListAdapter, int i) {
        this.adapter = notificationListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.listener.onItemRemoved(this.position);
    }
}
