/*
 * Click handler for the container that holds a notification's own remote views. In order, it sends
 * the notification's PendingIntent, starts Yuth_NotificationServiceStatusBar, posts the adapter's
 * close broadcast and reports the row position to the removal listener.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class ContainerClickListener implements View.OnClickListener {
    private final NotificationModel notification;
    private final int position;
    final NotificationListAdapter adapter;

    ContainerClickListener(NotificationListAdapter notificationListAdapter, NotificationModel notificationModel, int i) {
        this.adapter = notificationListAdapter;
        this.notification = notificationModel;
        this.position = i;
    }

    public void onClick(View view) {
        try {
            // If send throws, for example when the intent has been cancelled, the later steps are
            // skipped and the exception is only printed.
            this.notification.getPendingIntent().send();
            this.adapter.context.startService(new Intent(this.adapter.context, Yuth_NotificationServiceStatusBar.class));
            this.adapter.sendCloseBroadcast();

            this.adapter.listener.onItemRemoved(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
