package melnerix.ios11.inotify.iphone.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.annotation.Implements;

/**
 * What the tests and StartApp need of Robolectric as the app's host.
 */
public final class RobolectricHost {
    /**
     * Only static helpers; no instances.
     */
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
                    // Sent each time that key is written, not only the first.
                    context.sendStickyBroadcast(battery);
                }
            }
        };
        // Preferences hold change listeners weakly, so the caller must keep the returned listener
        // referenced or it may be collected and never fire.
        context.getSharedPreferences("SAVE", 0).registerOnSharedPreferenceChangeListener(listener);
        return listener;
    }

    /**
     * Installs an app with one launcher activity, pkg + ".Main".
     */
    public static void installLauncherApp(Context context, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The activity is pkg + ".Main", e.g. com.example.maps.Main, which the tests start and
        // compare.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter a MAIN/LAUNCHER query would not return the activity.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }
}
