/*
 * Handles taps on a notification's text. It fires the stored PendingIntent, then starts
 * Yuth_NotificationServiceStatusBar, asks the adapter to send its close broadcast and passes the
 * row position to the adapter's ItemRemovalListener.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class ContentClickListener implements View.OnClickListener {
    private final NotificationModel notification;
    private final int position;
    final NotificationListAdapter adapter;

    ContentClickListener(NotificationListAdapter notificationListAdapter, NotificationModel notificationModel, int i) {
        this.adapter = notificationListAdapter;
        this.notification = notificationModel;
        this.position = i;
    }

    public void onClick(View view) {
        try {
            // Sending comes first, so a failed send, such as on a cancelled intent, leaves the
            // service unstarted and the row in place; the catch only prints the exception.
            this.notification.getPendingIntent().send();
            this.adapter.context.startService(new Intent(this.adapter.context, Yuth_NotificationServiceStatusBar.class));
            this.adapter.sendCloseBroadcast();
            this.adapter.listener.onItemRemoved(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
