/*
 * Handles taps on a notification's title. It starts Yuth_NotificationServiceStatusBar, sends the
 * PendingIntent, posts the adapter's close broadcast and reports the row position to the removal
 * listener.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class TitleClickListener implements View.OnClickListener {
    private final NotificationModel notification;
    private final int position;
    final NotificationListAdapter adapter;

    TitleClickListener(NotificationListAdapter notificationListAdapter, NotificationModel notificationModel, int i) {
        this.adapter = notificationListAdapter;
        this.notification = notificationModel;
        this.position = i;
    }

    public void onClick(View view) {
        try {
            // Unlike the content, icon and container handlers, this one starts the service before
            // the send. The service is therefore started even when the send then throws and the
            // remaining steps are skipped.
            this.adapter.context.startService(new Intent(this.adapter.context, Yuth_NotificationServiceStatusBar.class));
            this.notification.getPendingIntent().send();
            this.adapter.sendCloseBroadcast();
            this.adapter.listener.onItemRemoved(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
