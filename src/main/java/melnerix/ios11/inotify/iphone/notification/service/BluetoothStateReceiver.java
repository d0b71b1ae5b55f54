/*
 * Toggles the Bluetooth icon from adapter state-change broadcasts, showing it once the adapter
 * reports on and removing it once it reports off.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class BluetoothStateReceiver extends BroadcastReceiver {
	BluetoothStateReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with another action are ignored. Transitional states such as turning on or
		// off, and a missing extra read as ERROR, match no case and leave the icon as it was.
		if (intent.getAction().equalsIgnoreCase(
				BluetoothAdapter.ACTION_STATE_CHANGED))
			switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {

			case BluetoothAdapter.STATE_OFF:
				service.bluetoothIcon.setVisibility(View.GONE);
				break;

			case BluetoothAdapter.STATE_ON:
				service.bluetoothIcon.setVisibility(View.VISIBLE);
				break;
			}
	}
}
