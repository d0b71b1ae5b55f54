package melnerix.ios11.inotify.iphone.notification.models;

import android.graphics.drawable.Drawable;

/**
 * One launcher app: package, label and icon. Used by the app lists and the panel's search.
 */
public class AppInfo {
    private final String packageName;
    private final String label;
    private final Drawable icon;

    public AppInfo(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
