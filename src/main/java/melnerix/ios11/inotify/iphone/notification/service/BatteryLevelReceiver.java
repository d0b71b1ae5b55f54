/*
 * Mirrors the battery level from a broadcast into the service's percentage text and battery
 * drawable. The raw level is written to the text unchanged, and then a drawable is picked by
 * placing the level in a fixed range.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import melnerix.ios11.inotify.iphone.notification.R;

class BatteryLevelReceiver extends BroadcastReceiver {
	BatteryLevelReceiver(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "level" extra reads as 0, which shows "0%" and the lowest drawable.
		int rawlevel = intent.getIntExtra("level", 0);
		service.batteryText.setText(rawlevel + "%");
		// Ranges include their lower bound and exclude their upper bound: 9 falls in [5,10) and
		// gets the 10 percent drawable, and 45 falls in [40,50) and gets the 50 percent one. Only
		// exactly 100 gets the full drawable. A level below 0 or above 100 matches no branch, so
		// the text still changes but the previous image stays.
		if ((rawlevel >= 0) && (rawlevel < 5))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_5percent));
		else if ((rawlevel >= 5) && (rawlevel < 10))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_10percent));
		else if ((rawlevel >= 10) && (rawlevel < 20))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_20percent));
		else if ((rawlevel >= 20) && (rawlevel < 30))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_30percent));
		else if ((rawlevel >= 30) && (rawlevel < 40))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_40percent));
		else if ((rawlevel >= 40) && (rawlevel < 50))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_50percent));
		else if ((rawlevel >= 50) && (rawlevel < 60))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_60percent));
		else if ((rawlevel >= 60) && (rawlevel < 70))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_70percent));
		else if ((rawlevel >= 70) && (rawlevel < 80))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_70percent));
		else if ((rawlevel >= 80) && (rawlevel < 90))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_80percent));
		else if ((rawlevel >= 90) && (rawlevel < 100))
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_pin_90percent));
		else if (rawlevel == 100)
			service.batteryIcon.setImageDrawable(service.getResources()
					.getDrawable(R.drawable.yuth_battery_fill));
	}
}
