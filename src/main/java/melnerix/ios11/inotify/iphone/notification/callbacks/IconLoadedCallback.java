package melnerix.ios11.inotify.iphone.notification.callbacks;

import android.graphics.drawable.Drawable;

/**
 * Gives back an icon for a package after it has loaded.
 */
public interface IconLoadedCallback {
    /**
     * Called once an icon is loaded.
     */
    void onIconLoaded(String pkg, Drawable d);
}
