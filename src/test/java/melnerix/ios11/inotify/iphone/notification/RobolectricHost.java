package melnerix.ios11.inotify.iphone.notification;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.annotation.Implements;

/**
 * What the tests and StartApp need of Robolectric as the app's host.
 */
public final class RobolectricHost {
    private RobolectricHost() {
    }

    /**
     * Robolectric's own WallpaperManager shadow names a class (WallpaperDescription) that SDK 35
     * lacks, so the manager could not even load; with this one the real manager's code runs.
     * robolectric.properties names it for every test.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
    }

    /**
     * Android hands a sticky broadcast to a new receiver later, on the main thread; Robolectric at
     * once, and the status bar registers its battery receiver before its views exist. So the
     * battery state is made sticky once the service has begun building its windows (it saves the
     * screen size then), in time for its isCharging().
     */
    public static SharedPreferences.OnSharedPreferenceChangeListener batteryOnStart(final Context context, final Intent battery) {
        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences p, String key) {
                if ("FULL_SCREEN_HEIGHT".equals(key)) {
                    context.sendStickyBroadcast(battery);
                }
            }
        };
        context.getSharedPreferences("SAVE", 0).registerOnSharedPreferenceChangeListener(listener);
        return listener;
    }
}
