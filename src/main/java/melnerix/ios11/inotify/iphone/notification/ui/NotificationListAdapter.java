/*
 * Turns a list of NotificationModel entries into grid_item rows showing title, text, relative time
 * and icon, or the notification's own RemoteViews when it has no text. getView wires separate
 * listeners to each part of the row. A tap on the bare row only fires the PendingIntent. Taps on
 * the title, text, icon or container also start Yuth_NotificationServiceStatusBar, post the
 * closeNotification broadcast and report the position, while the trash view only reports the
 * position. The context and listener fields are package-private because those listener classes
 * read them.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

import java.util.ArrayList;

public class NotificationListAdapter  extends BaseAdapter {
    /**
     * Millisecond units. Every multiple used below, up to 2 * DAY_MILLIS = 172,800,000, stays
     * within int range before being compared with a long.
     */
    private static final int DAY_MILLIS = 86400000;
    private static final int HOUR_MILLIS = 3600000;
    private static final int MINUTE_MILLIS = 60000;
    private static final int SECOND_MILLIS = 1000;
    Context context;
    private ArrayList<NotificationModel> notifications;
    ItemRemovalListener listener;

    public NotificationListAdapter(Context context, ArrayList<NotificationModel> notifications, ItemRemovalListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }

    // Returns null for timestamps in the future or not positive.
    public static String formatRelativeTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        // A timestamp equal to now passes this check and yields just now.
        if (time > currentTimeMillis || time <= 0) {
            return null;
        }
        long elapsed = currentTimeMillis - time;
        // Thresholds are checked in order, and the counts use integer division. For example, 45
        // minutes gives 45 minutes ago, 70 minutes gives an hour ago, 3.5 hours (12,600,000 ms)
        // gives 3 hours ago, 30 hours gives yesterday, and 3.5 days gives 3 days ago.
        return elapsed < MINUTE_MILLIS ? "just now" : elapsed < 2 * MINUTE_MILLIS ? "a minute ago" : elapsed < 50 * MINUTE_MILLIS ? (elapsed / MINUTE_MILLIS) + " minutes ago" : elapsed < 90 * MINUTE_MILLIS ? "an hour ago" : elapsed < DAY_MILLIS ? (elapsed / HOUR_MILLIS) + " hours ago" : elapsed < 2 * DAY_MILLIS ? "yesterday" : (elapsed / DAY_MILLIS) + " days ago";
    }

    final void sendCloseBroadcast() {
        Intent intent = new Intent("closeNotification");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public int getCount() {
        return this.notifications.size();
    }

    public Object getItem(int i) {
        return this.notifications.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row, so the container never still holds remote views added for
        // a different notification.
        view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item, null);
        TextView titleView = (TextView) view.findViewById(R.id.Itemname);
        final NotificationModel notificationModel = this.notifications.get(i);
        TextView contentView = (TextView) view.findViewById(R.id.text_content);
        TextView timeView = (TextView) view.findViewById(R.id.text_time);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        final FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container);
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/fontsan.otf");
        titleView.setTypeface(typeface);
        contentView.setTypeface(typeface);
        timeView.setTypeface(typeface);
        // Title, text, icon and container get their own listeners below, so this one fires only
        // for taps elsewhere on the row.
        view.setOnClickListener(new SendPendingIntentListener(this, notificationModel));
        timeView.setText(formatRelativeTime(notificationModel.getTimestamp()));
        // Text takes priority over remote views when both are present. When both are null, neither
        // branch runs and the row keeps the layout's default title, text and container.
        if (notificationModel.getText() != null) {
            contentView.setText(notificationModel.getText());
            titleView.setText(notificationModel.getTitle());
        } else if (notificationModel.getRemoteViews() != null) {
            // Notifications without text show their own remote views instead.
            contentView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // RemoteViews.apply inflates the notification's layout in this app's context with the
            // container as parent, and the result is added to the container.
            frameLayout.addView(notificationModel.getRemoteViews().apply(this.context, frameLayout));
            frameLayout.setOnClickListener(new ContainerClickListener(this, notificationModel, i));
        }
        // These listeners are set in every case, including on the views hidden in the remote-views
        // branch.
        titleView.setOnClickListener(new TitleClickListener(this, notificationModel, i));
        contentView.setOnClickListener(new ContentClickListener(this, notificationModel, i));
        iconView.setOnClickListener(new IconClickListener(this, notificationModel, i));
        try {
            if (notificationModel.getIconBytes() != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(notificationModel.getIconBytes(), 0, notificationModel.getIconBytes().length);
                // A byte array that cannot be decoded leaves the default icon.
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap);
                }
                // The trash listener is set only inside the icon-bytes check, so a notification
                // with no icon bytes gets no trash action here.
                view.findViewById(R.id.tv_trash).setOnClickListener(new TrashClickListener(this, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
