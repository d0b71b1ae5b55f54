/*
 * Callback that receives the row position of a notification to remove.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

public interface ItemRemovalListener {
    void onItemRemoved(int i);
}
