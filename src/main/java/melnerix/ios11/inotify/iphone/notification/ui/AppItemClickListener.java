/*
 * Click handler for an AppListAdapter row; it reports the AppInfo at its stored position, by
 * package name and icon, to the adapter's IconLoadedCallback.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.view.View;

import melnerix.ios11.inotify.iphone.notification.models.AppInfo;

class AppItemClickListener implements View.OnClickListener {
    private final int position;
    final AppListAdapter adapter;

    AppItemClickListener(AppListAdapter appListAdapter, int i) {
        this.adapter = appListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        // The list is read at click time, so the stored index must still be valid then.
        this.adapter.listener.onIconLoaded(((AppInfo) this.adapter.items.get(this.position)).getPackageName(), ((AppInfo) this.adapter.items.get(this.position)).getIcon());
    }
}
