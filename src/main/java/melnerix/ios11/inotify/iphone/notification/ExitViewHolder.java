package melnerix.ios11.inotify.iphone.notification;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an exit-screen row's icon and name views; stored as the row's tag.
 */
class ExitViewHolder {
	ImageView icon;
	TextView name;
}
