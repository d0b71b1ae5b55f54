/*
 * Forwards every broadcast it receives to its Yuth_SmartControlService by calling handleBroadcast,
 * then sets the service's broadcastReceived flag, so the flag turns true only after the handler
 * returns.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmartControlReceiver extends BroadcastReceiver {
    final Yuth_SmartControlService service;

    SmartControlReceiver(Yuth_SmartControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.service.handleBroadcast();
        this.service.broadcastReceived = true;
    }
}
