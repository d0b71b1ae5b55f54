/*
 * A Parcelable snapshot of one posted notification: id, key, title, text, post time, icon as PNG
 * bytes, content intent and content view. The listener service builds one per active notification
 * and broadcasts the list. The receiver rebuilds each entry through CREATOR and the private Parcel
 * constructor. That constructor and writeToParcel must keep the same field order, because a Parcel
 * stores values without names.
 */
package melnerix.ios11.inotify.iphone.notification.models;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import java.io.ByteArrayOutputStream;

/**
 * A posted notification as the panel shows it; sent from the listener service to the status bar
 * service as a Parcelable list.
 */
public class NotificationModel implements Parcelable {
    private final int id;
    private final String key;
    private final String title;
    private final String text;
    private final long timestamp;
    private final byte[] iconBytes;
    private final PendingIntent pendingIntent;
    private final RemoteViews remoteViews;

    public NotificationModel(Context context, StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        id = sbn.getId();
        // getKey needs API 20.
        key = sbn.getKey();
        // Either extra may be absent, so title or text can be null.
        title = asString(extras.getCharSequence(Notification.EXTRA_TITLE));
        text = asString(extras.getCharSequence(Notification.EXTRA_TEXT));
        timestamp = sbn.getPostTime();
        // The large icon when there is one, else the small one.
        Icon icon = notification.getLargeIcon() != null ? notification.getLargeIcon() : notification.getSmallIcon();
        // Icon and these getters need API 23. loadDrawable can return null, which leaves iconBytes
        // null.
        Drawable drawable = icon == null ? null : icon.loadDrawable(context);
        // Stored as PNG bytes because a Drawable is not Parcelable.
        iconBytes = drawable == null ? null : toPng(drawable);
        pendingIntent = notification.contentIntent;
        // Either may be null. writeParcelable writes a null marker that readParcelable turns back
        // into null.
        remoteViews = notification.contentView;
    }

    private NotificationModel(Parcel in) {
        id = in.readInt();
        key = in.readString();
        title = in.readString();
        text = in.readString();
        timestamp = in.readLong();
        // createByteArray reads the length that writeByteArray wrote, including -1 for null, so a
        // missing icon comes back null.
        iconBytes = in.createByteArray();
        // Framework class loaders, so the Parcel can find the PendingIntent and RemoteViews
        // classes.
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        remoteViews = in.readParcelable(RemoteViews.class.getClassLoader());
    }

    private static String asString(CharSequence value) {
        return value == null ? null : value.toString();
    }

    private static byte[] toPng(Drawable drawable) {
        // A minimum of 1 per side, since drawables without an intrinsic size report -1 and
        // createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeLong(timestamp);
        dest.writeByteArray(iconBytes);
        dest.writeParcelable(pendingIntent, flags);
        dest.writeParcelable(remoteViews, flags);
    }

    /**
     * Parcel finds the creator through this public static field named CREATOR.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
