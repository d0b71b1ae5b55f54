/*
 * Holds a row's label view so FontListAdapter can fetch it back from the view tag.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.widget.TextView;

public class ViewHolder {
    TextView label;
}
