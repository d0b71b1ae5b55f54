/*
 * Whole-row click handler that only sends the notification's PendingIntent and prints any failure.
 * Unlike the other notification handlers, it starts no service, posts no close broadcast and
 * removes nothing.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.view.View;

import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

class SendPendingIntentListener implements View.OnClickListener {
    private final NotificationModel notification;
    final NotificationListAdapter adapter;

    SendPendingIntentListener(NotificationListAdapter notificationListAdapter, NotificationModel notificationModel) {
        this.adapter = notificationListAdapter;
        this.notification = notificationModel;
    }

    public void onClick(View view) {
        try {
            this.notification.getPendingIntent().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
