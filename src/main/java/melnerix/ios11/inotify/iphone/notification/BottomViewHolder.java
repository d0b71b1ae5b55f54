/*
 * Holds a bottom row's icon and name views; stored as the row's tag.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.widget.ImageView;
import android.widget.TextView;

class BottomViewHolder {
	ImageView icon;
	TextView name;
}
