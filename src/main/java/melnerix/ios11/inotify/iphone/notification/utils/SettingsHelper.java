/*
 * Gives the control centre's toggles a read and a write for each system setting it controls:
 * Wi-Fi, Bluetooth, auto-rotate and the ringer, plus a brightness write and a camera release
 * handed to the all-function layout. The Wi-Fi, rotation and ringer methods take a context on each
 * call, and setLevel alone uses the context held from the constructor.
 */
package melnerix.ios11.inotify.iphone.notification.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import melnerix.ios11.inotify.iphone.notification.layouts.Yuth_AllFunctionNotyLayout;

/**
 * Reads and writes the system settings behind the control centre's toggles.
 */
public class SettingsHelper {
    private final Context context;

    public SettingsHelper(Context context) {
        this.context = context;
    }

    private static WifiManager wifiManager(Context context) {
        // The Wi-Fi service is fetched from the application context, so the manager is not tied to
        // the lifetime of the calling activity or service.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isWifiEnabled(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    public void setWifiEnabled(Context context, boolean enabled) {
        wifiManager(context).setWifiEnabled(enabled);
    }

    // A device without bluetooth has no adapter.
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no adapter, both enable and disable do nothing. Otherwise the change
        // only starts here and finishes asynchronously, so isBluetoothEnabled can still report the
        // old state right after the call.
        if (adapter == null) {
            return;
        }
        if (enabled) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    public boolean isOrientationEnabled(Context context) {
        // Auto-rotate counts as on only when the setting is exactly 1; a missing setting reads as
        // 0, which is off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public void setOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    public boolean isMuted(Context context) {
        return audioManager(context).getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public void setMuted(Context context, boolean muted) {
        // Unmuting always sets the normal ringer, so a phone that was on vibrate before muting
        // comes back ringing, not vibrating.
        audioManager(context).setRingerMode(muted ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
    }

    // Screen brightness on the system's 0..255 scale.
    public void setLevel(int level) {
        // The level is written as given, with no clamping to the 0..255 range.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
    }

    // Frees the camera the flashlight holds, so the camera app can open it.
    public void releaseCamera() {
        Yuth_AllFunctionNotyLayout.releaseCamera();
    }
}
