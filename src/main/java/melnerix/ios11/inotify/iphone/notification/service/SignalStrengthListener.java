/*
 * Draws a four-bar signal meter from telephony signal-strength callbacks by showing the first few
 * bar icons and hiding the rest. With no SIM all bars are hidden; otherwise the GSM strength
 * decides how many bars appear.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;

class SignalStrengthListener extends PhoneStateListener {
	SignalStrengthListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		// The SIM check comes first, so an absent card hides every bar whatever strength the
		// callback reports.
		if (((TelephonyManager) service
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			service.signal1Icon.setVisibility(View.GONE);
			service.signal2Icon.setVisibility(View.GONE);
			service.signal3Icon.setVisibility(View.GONE);
			service.signal4Icon.setVisibility(View.GONE);
		} else if (signalStrength.getGsmSignalStrength() == 0) {
			service.signal1Icon.setVisibility(View.GONE);
			service.signal2Icon.setVisibility(View.GONE);
			service.signal3Icon.setVisibility(View.GONE);
			service.signal4Icon.setVisibility(View.GONE);
		} else if ((signalStrength.getGsmSignalStrength() > 0)
				&& (signalStrength.getGsmSignalStrength() <= 5)) {
			service.signal1Icon.setVisibility(View.VISIBLE);
			service.signal2Icon.setVisibility(View.GONE);
			service.signal3Icon.setVisibility(View.GONE);
			service.signal4Icon.setVisibility(View.GONE);
		} else if ((signalStrength.getGsmSignalStrength() > 5)
				&& (signalStrength.getGsmSignalStrength() <= 10)) {
			service.signal1Icon.setVisibility(View.VISIBLE);
			service.signal2Icon.setVisibility(View.VISIBLE);
			service.signal3Icon.setVisibility(View.GONE);
			service.signal4Icon.setVisibility(View.GONE);
		} else if ((signalStrength.getGsmSignalStrength() > 10)
				&& (signalStrength.getGsmSignalStrength() <= 15)) {
			service.signal1Icon.setVisibility(View.VISIBLE);
			service.signal2Icon.setVisibility(View.VISIBLE);
			service.signal3Icon.setVisibility(View.VISIBLE);
			service.signal4Icon.setVisibility(View.GONE);
		} else {
			service.signal1Icon.setVisibility(View.VISIBLE);
			service.signal2Icon.setVisibility(View.VISIBLE);
			service.signal3Icon.setVisibility(View.VISIBLE);
			service.signal4Icon.setVisibility(View.VISIBLE);
		}
	}
}
