/*
 * When the listener service's RCBinder arrives, stores the service in the layout and hands it the
 * layout's remoteControlListener. That step creates and registers the RemoteController.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;

/**
 * Takes the listener service's local binder and hands the service the layout's RemoteController
 * listener.
 */
class MusicServiceConnection implements ServiceConnection {
    final Yuth_MusicNotyLayout layout;

    MusicServiceConnection(Yuth_MusicNotyLayout layout) {
        this.layout = layout;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for binds with BIND_RC_ACTION; for other actions the service returns
        // the listener's own binder.
        layout.statusBar = ((Yuth_NotificationServiceStatusBar.RCBinder) service).getService();
        layout.statusBar.setClientUpdateListener(layout.remoteControlListener);
    }

    /**
     * layout.statusBar keeps the old service after a disconnect.
     */
    public void onServiceDisconnected(ComponentName name) {
    }
}
