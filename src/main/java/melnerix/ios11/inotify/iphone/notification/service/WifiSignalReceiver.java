/*
 * Shows the Wi-Fi icon while Wi-Fi is enabled and chooses its strength image from the current
 * connection; any other Wi-Fi state, including enabling or disabling, removes the icon. The
 * connected network is found by matching each scan result's BSSID with the connection's, and the
 * level comes from the connection's RSSI.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.R;

class WifiSignalReceiver extends BroadcastReceiver {
	WifiSignalReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		final WifiManager wifiManager = (WifiManager)service.getSystemService(
				Context.WIFI_SERVICE);
		if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			service.wifiIcon.setVisibility(View.VISIBLE);
			int signalLevelRaw;
			int signalPercent;
			// If no scan result matches, for instance before any scan has run, the icon is shown
			// with its previous image. A null connection BSSID never matches.
			for (final ScanResult result : wifiManager.getScanResults())
				if (result.BSSID.equals(wifiManager.getConnectionInfo()
						.getBSSID())) {
					// Levels 0 to 4 are 0, 25, 50, 75 and 100 percent. Below 25 percent no
					// image is set.
					signalLevelRaw = WifiManager.calculateSignalLevel(
							wifiManager.getConnectionInfo().getRssi(),
							5);
					// Example: level 3 gives 3 * 100 / 4 = 75 and the second-strongest image, and
					// level 1 gives 25 and the weakest image.
					signalPercent = (signalLevelRaw * 100) / 4;
					if (signalPercent >= 100)
						service.wifiIcon
								.setImageResource(R.drawable.yuth_wifi_black_3);
					else if (signalPercent >= 75)
						service.wifiIcon
								.setImageResource(R.drawable.yuth_wifi_black_2);
					else if (signalPercent >= 50)
						service.wifiIcon
								.setImageResource(R.drawable.yuth_wifi_black_1);
					else if (signalPercent >= 25)
						service.wifiIcon
								.setImageResource(R.drawable.yuth_wifi_black_0);
				}
		} else
			service.wifiIcon.setVisibility(View.GONE);
	}
}
