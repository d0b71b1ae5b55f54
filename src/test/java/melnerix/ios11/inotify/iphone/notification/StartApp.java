package melnerix.ios11.inotify.iphone.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import melnerix.ios11.inotify.iphone.notification.service.Yuth_StatusBarNotificationService;

/**
 * Starts the app on Robolectric as a tap on its launcher icon does, switches the status bar on,
 * prints what the home screen and the status bar show and saves a PNG of each (README: Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Kept in a field so the listener stays reachable for the whole test, since SharedPreferences
     * holds its change listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener battery;

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Sets an operator name before any view is built, so the status bar has a carrier text to
        // show.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        // Uses the package's own launch intent so the activity starts with the same intent a
        // launcher tap would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Yuth_HomeActivity home = Robolectric.buildActivity(Yuth_HomeActivity.class, launch).setup().get();
        View homeView = home.getWindow().getDecorView();
        show("Home screen", homeView, 480, 800, "target/home.png");

        // The user has granted notification access and switches the status bar on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, Yuth_NotificationServiceStatusBar.class).flattenToString());
        // The level of 76 is what the status bar's battery views should show.
        battery = RobolectricHost.batteryOnStart(app, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76));
        // The switch starts the status bar service; Robolectric only records that start, so the
        // recorded intent is taken next and the service is built from it by hand.
        home.findViewById(R.id.sw_statusbar).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Yuth_StatusBarNotificationService.class, started).create().startCommand(0, 0);
        // Runs whatever the service posted to the main looper before the windows are read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Robolectric's windows fill the whole screen, which the status bar takes for an app in full
        // screen: its size probe (the window without children) gets the height that Android gives
        // it below the system's own bar.
        int screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // Only a view group with no children is taken as the probe. With density 2.0, 24 dp is 48
        // px, so an 800 px screen gives it a height of 752.
        for (View window : windows.getViews()) {
            if (window instanceof ViewGroup && ((ViewGroup) window).getChildCount() == 0) {
                window.layout(0, 0, 1, screenHeight - (int) (24 * app.getResources().getDisplayMetrics().density));
                // Fires the global layout listeners so the service reads the probe's new size.
                window.getViewTreeObserver().dispatchOnGlobalLayout();
            }
        }
        // The window holding tv_mobi is the status bar; its height is whatever its layout params
        // ask for.
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.tv_mobi) != null) {
                show("Status bar", window, 480, window.getLayoutParams().height, "target/statusbar.png");
            }
        }
    }

    private static void show(String title, View view, int width, int height, String png) throws IOException {
        // Measured and laid out by hand, because nothing else gives the view a size off screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        System.out.println(title + ":");
        printTexts(view);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The status bar is drawn over the screen below it.
        bitmap.eraseColor(0xFF505050);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png);
    }

    private static void printTexts(View view) {
        // Skips INVISIBLE and GONE views together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Walks the tree depth first and prints non-empty texts in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
