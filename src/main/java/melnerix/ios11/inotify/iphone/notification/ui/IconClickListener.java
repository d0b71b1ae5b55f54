/*
 * Handles taps on a notification's icon with the same sequence as the text and container handlers.
 * It sends the PendingIntent, starts Yuth_NotificationServiceStatusBar, posts the close broadcast
 * and reports the row position for removal.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Intent;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class IconClickListener implements View.OnClickListener {
    private final NotificationModel notification;
    private final int position;
    final NotificationListAdapter adapter;

    IconClickListener(NotificationListAdapter notificationListAdapter, NotificationModel notificationModel, int i) {
        this.adapter = notificationListAdapter;
        this.notification = notificationModel;
        this.position = i;
    }

    public void onClick(View view) {
        try {
            // Any exception at a step, including a null or cancelled PendingIntent, stops the
            // remaining steps and is printed, so the row is not removed.
            this.notification.getPendingIntent().send();
            this.adapter.context.startService(new Intent(this.adapter.context, Yuth_NotificationServiceStatusBar.class));
            this.adapter.sendCloseBroadcast();
            this.adapter.listener.onItemRemoved(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
