/*
 * Click handler for an AppInstallAdapter row that opens the app at its stored position, then asks
 * the adapter to send its close broadcast.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.view.View;

import melnerix.ios11.inotify.iphone.notification.models.AppInfo;

class LaunchAppClickListener implements View.OnClickListener {
    private final int position;
    final AppInstallAdapter adapter;

    LaunchAppClickListener(AppInstallAdapter appInstallAdapter, int i) {
        this.adapter = appInstallAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        // If starting the activity throws, the close broadcast is not sent.
        this.adapter.context.startActivity(this.adapter.context.getPackageManager().getLaunchIntentForPackage(((AppInfo) this.adapter.apps.get(this.position)).getPackageName()));
        this.adapter.sendCloseBroadcast();
    }
}
