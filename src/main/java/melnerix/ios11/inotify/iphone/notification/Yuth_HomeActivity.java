/*
 * Settings home screen with five switches and three text rows. bindSwitch sets each switch from
 * its saved value and sends its clicks, like the rows', to onClick. onClick saves the new value
 * with commit before acting on it. The status bar and smart control switches start or stop their
 * services; signal and battery send the local broadcast "custom-event-name"; the music switch only
 * saves. Pressing back opens ExitActivity and closes this screen.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Switch;

import melnerix.ios11.inotify.iphone.notification.dialogs.CustomNameDialog;
import melnerix.ios11.inotify.iphone.notification.service.Yuth_SmartControlService;
import melnerix.ios11.inotify.iphone.notification.service.Yuth_StatusBarNotificationService;

/**
 * Settings home: each switch saves its value where the services read it, then starts, stops or
 * tells the service that shows it.
 */
public class Yuth_HomeActivity extends Activity implements View.OnClickListener {
	SharedPreferences preferences;
	SharedPreferences controlPreferences;
	Switch statusbarSwitch, controlSwitch, signalSwitch, batterySwitch, musicSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// "SAVE" holds the status bar and control keys; "iControl" holds only the music switch.
		preferences = getSharedPreferences("SAVE", Context.MODE_PRIVATE);
		controlPreferences = getSharedPreferences("iControl", Context.MODE_PRIVATE);
		statusbarSwitch = bindSwitch(R.id.sw_statusbar, preferences.getBoolean("STATUSBAR_NOW", false));
		controlSwitch = bindSwitch(R.id.sw_smart_control, preferences.getBoolean("CONTROL_NOW", false));
		// Signal and battery default to on when nothing is saved; the other three switches default
		// to off.
		signalSwitch = bindSwitch(R.id.sw_signal, preferences.getBoolean("SIGNAL", true));
		batterySwitch = bindSwitch(R.id.sw_battery, preferences.getBoolean("BATTERY", true));
		musicSwitch = bindSwitch(R.id.sw_music, controlPreferences.getBoolean("ENABLE_melneRix", false));
		findViewById(R.id.tv_carrier_name).setOnClickListener(this);
		findViewById(R.id.tv_time_format).setOnClickListener(this);
		findViewById(R.id.tv_text_color).setOnClickListener(this);
	}

	private Switch bindSwitch(int id, boolean checked) {
		Switch s = (Switch) findViewById(id);
		s.setChecked(checked);
		// A click listener, not a change listener, so setChecked here and in switchStatusBar does
		// not re-enter onClick. By the time onClick runs, isChecked already holds the toggled
		// state.
		s.setOnClickListener(this);
		return s;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sw_statusbar) {
			switchStatusBar(statusbarSwitch.isChecked());
		} else if (id == R.id.sw_smart_control) {
			// commit writes synchronously, so CONTROL_NOW is on disk before the service is started
			// or stopped.
			preferences.edit().putBoolean("CONTROL_NOW", controlSwitch.isChecked()).commit();
			Intent control = new Intent(this, Yuth_SmartControlService.class);
			if (controlSwitch.isChecked()) {
				startService(control);
			} else {
				stopService(control);
			}
		} else if (id == R.id.sw_signal || id == R.id.sw_battery) {
			// One branch for both switches: the id picks the key, so sw_battery saves BATTERY. The
			// broadcast has no extras, so a receiver can learn the new value only from the
			// preferences.
			preferences.edit().putBoolean(id == R.id.sw_signal ? "SIGNAL" : "BATTERY", ((Switch) v).isChecked()).commit();
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("custom-event-name"));
		} else if (id == R.id.sw_music) {
			controlPreferences.edit().putBoolean("ENABLE_melneRix", musicSwitch.isChecked()).commit();
		} else if (id == R.id.tv_carrier_name) {
			new CustomNameDialog(this).show();
		} else if (id == R.id.tv_time_format) {
			startActivity(new Intent(this, Yuth_SetTimeActivity.class));
		} else if (id == R.id.tv_text_color) {
			startActivity(new Intent(this, Yuth_StatusbarColorActivity.class));
		}
	}

	// The notification page needs the app's listener: without access the switch stays off and
	// the system's access screen opens instead.
	private void switchStatusBar(boolean on) {
		// A colon-separated list of enabled listener components. It is null when none is set,
		// which counts as no access.
		String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
		// Access is checked only when turning on; turning off always goes through, so the service
		// can be stopped.
		if (on && (listeners == null || !listeners.contains(getPackageName()))) {
			statusbarSwitch.setChecked(false);
			startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
			// Returning before the save leaves STATUSBAR_NOW as it was.
			return;
		}
		preferences.edit().putBoolean("STATUSBAR_NOW", on).commit();
		Intent statusBar = new Intent(this, Yuth_StatusBarNotificationService.class);
		if (on) {
			startService(statusBar);
		} else {
			stopService(statusBar);
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitActivity.class));
		finish();
	}
}
