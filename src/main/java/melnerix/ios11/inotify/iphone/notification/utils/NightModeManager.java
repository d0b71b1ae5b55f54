/*
 * Keeps the night shift flag as NIGHT_MODE in the private "iControl" preferences. A flag that was
 * never written reads as off.
 */
package melnerix.ios11.inotify.iphone.notification.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether night shift is on, in the "iControl" preferences.
 */
public class NightModeManager {
    private final SharedPreferences preferences;

    public NightModeManager(Context context) {
        preferences = context.getSharedPreferences("iControl", Context.MODE_PRIVATE);
    }

    public boolean isNightModeOn() {
        return preferences.getBoolean("NIGHT_MODE", false);
    }

    public void setNightModeOn(boolean on) {
        // commit writes to storage before it returns.
        preferences.edit().putBoolean("NIGHT_MODE", on).commit();
    }
}
