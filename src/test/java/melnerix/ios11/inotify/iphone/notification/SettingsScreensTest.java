/*
 * Drives the settings screens from the launcher activity under Robolectric, with three fake
 * launcher apps installed and, in four of the six tests, the status bar service created. The tests
 * then check saved preferences, started or stopped services, and the views in the bar's windows.
 * setUp runs async tasks inline and builds the home activity. startStatusBar arms the battery
 * broadcast, names the operator and creates the service, and bar(id) finds a view in any window
 * the window manager holds. Each screen is opened by clicking a home row and building the activity
 * from the intent that click started.
 */
package melnerix.ios11.inotify.iphone.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import melnerix.ios11.inotify.iphone.notification.models.FontItem;
import melnerix.ios11.inotify.iphone.notification.service.Yuth_SmartControlService;
import melnerix.ios11.inotify.iphone.notification.service.Yuth_StatusBarNotificationService;

/** The settings screens, from the launcher activity, against a running status bar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The package names double as labels and sort as mail, maps, news. The exit test expects these
     * three plus the app itself.
     */
    private static final String[] APPS = {"com.example.mail", "com.example.maps", "com.example.news"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The SAVE file is written by the settings screens and read by the bar, and the assertions
     * read it directly.
     */
    private final SharedPreferences save = app.getSharedPreferences("SAVE", Context.MODE_PRIVATE);
    private Yuth_HomeActivity home;
    /**
     * The listener is kept in a field so it stays strongly referenced, because SharedPreferences
     * holds its listeners only weakly and would otherwise drop it.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener batteryOnStart;

    @Before
    public void setUp() {
        // Tasks run at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The apps are installed before the home activity is built, so any app list it loads
        // already holds them.
        for (String p : APPS) {
            RobolectricHost.installLauncherApp(app, p, p);
        }
        // setup() runs create, start, resume and visible, so the switches are laid out and
        // clickable.
        home = Robolectric.buildActivity(Yuth_HomeActivity.class).setup().get();
    }

    private static void idle() {
        // In paused looper mode, posted work such as broadcasts and view updates runs only when
        // the main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ServiceController<Yuth_StatusBarNotificationService> startStatusBar() {
        // This is armed before create, because the listener fires on the FULL_SCREEN_HEIGHT write
        // the service makes while it builds its windows. The battery intent carries a level of 80.
        batteryOnStart = RobolectricHost.batteryOnStart(app, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Operator");
        // Only create() is called, so the service builds its windows without any start command.
        ServiceController<Yuth_StatusBarNotificationService> controller = Robolectric.buildService(Yuth_StatusBarNotificationService.class).create();
        idle();
        return controller;
    }

    // A view of the status bar window.
    private <T extends View> T bar(int id) {
        // The roots are searched in the window manager's order, and the first window that holds
        // the id wins.
        for (View root : windows().getViews()) {
            View v = root.findViewById(id);
            if (v != null) {
                return (T) v;
            }
        }
        // Fails the test outright when no window holds the id.
        throw new AssertionError("no status bar view " + id);
    }

    private ShadowWindowManagerImpl windows() {
        // The shadow records every view added to and removed from the application's window
        // manager.
        return Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
    }

    private static void click(Activity a, int id) {
        // performClick runs the listener synchronously, and idle then runs whatever the listener
        // posted.
        a.findViewById(id).performClick();
        idle();
    }

    // Opens the screen that the home row starts.
    private <T extends Activity> T open(int row, Class<T> screen) {
        click(home, row);
        // getNextStartedActivity consumes the intent, so each open reads the activity that this
        // click started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent is handed to the new activity so that its extras reach it as they
        // would on a device.
        T a = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return a;
    }

    @Test
    public void switchesSaveTheirValuesAndTheServicesFollow() {
        // Snapshot of the windows before the bar exists; the end of the test expects exactly these
        // back.
        List<View> homeWindows = new ArrayList<>(windows().getViews());
        ServiceController<Yuth_StatusBarNotificationService> bar = startStatusBar();
        ShadowApplication sa = shadowOf(app);
        Switch statusBar = home.findViewById(R.id.sw_statusbar);

        // Without notification access the access screen opens instead.
        click(home, R.id.sw_statusbar);
        // With no listener granted in enabled_notification_listeners, the click leaves the switch
        // off and starts no service.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(statusBar.isChecked());
        assertNull(sa.getNextStartedService());

        // Grants notification access by writing the component, flattened as package/class, into
        // the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + Yuth_NotificationServiceStatusBar.class.getName());
        click(home, R.id.sw_statusbar);
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion.
        assertTrue(save.getBoolean("STATUSBAR_NOW", false));
        assertEquals(Yuth_StatusBarNotificationService.class.getName(), sa.getNextStartedService().getComponent().getClassName());

        click(home, R.id.sw_smart_control);
        assertTrue(save.getBoolean("CONTROL_NOW", false));
        assertEquals(Yuth_SmartControlService.class.getName(), sa.getNextStartedService().getComponent().getClassName());
        click(home, R.id.sw_smart_control);
        assertFalse(save.getBoolean("CONTROL_NOW", true));
        // A second tap on the smart control switch stops the service it started and saves
        // CONTROL_NOW as false.
        assertEquals(Yuth_SmartControlService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());

        assertEquals(View.VISIBLE, bar(R.id.ln_battery).getVisibility());
        click(home, R.id.sw_signal);
        assertFalse(save.getBoolean("SIGNAL", true));
        assertEquals(View.GONE, bar(R.id.ln_battery).getVisibility());
        click(home, R.id.sw_battery);
        assertFalse(save.getBoolean("BATTERY", true));
        assertEquals(View.GONE, bar(R.id.tv_batter).getVisibility());
        // Turning signal back on shows ln_battery again, even though battery stays off.
        click(home, R.id.sw_signal);
        assertEquals(View.VISIBLE, bar(R.id.ln_battery).getVisibility());

        click(home, R.id.sw_music);
        // The music switch writes to the iControl file, not to SAVE.
        assertTrue(app.getSharedPreferences("iControl", 0).getBoolean("ENABLE_melneRix", false));

        // Switched off, the bar takes all its windows away, so no later layout or broadcast can
        // show or move them.
        View probe = windows().getViews().get(windows().getViews().size() - 1);
        // The probe is the last window added, and it is used after destroy: neither a
        // requestLayout on it nor the closeNotification broadcast may add or move a window.
        click(home, R.id.sw_statusbar);
        assertFalse(save.getBoolean("STATUSBAR_NOW", true));
        assertEquals(Yuth_StatusBarNotificationService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());
        // The switch's stop is only recorded by the shadow, so destroy() runs onDestroy itself to
        // take the windows away.
        bar.destroy();
        probe.requestLayout();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("closeNotification"));
        idle();
        // List equality also checks order, so the home windows must remain exactly as they were.
        assertEquals(homeWindows, windows().getViews());
    }

    private void nameCarrier(String name) {
        // Goes through the carrier dialog as a user would: tap the row, type the name, tap OK.
        click(home, R.id.tv_carrier_name);
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.ed_name).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    @Test
    public void carrierNameShowsInTheBarAndABlankOneShowsTheOperator() {
        startStatusBar();
        TextView carrier = bar(R.id.tv_mobi);
        nameCarrier("My Net");
        assertEquals("My Net", carrier.getText().toString());
        // A name of spaces only counts as blank and falls back to the operator set in
        // startStatusBar.
        nameCarrier("   ");
        assertEquals("Operator", carrier.getText().toString());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        nameCarrier("");
        // With the SIM absent, an empty name shows the app's no_sim string instead of an operator.
        assertEquals(app.getString(R.string.no_sim), carrier.getText().toString());
    }

    @Test
    public void timeFormatsChangeTheClockAndTheBottomRowStartsAnApp() throws InterruptedException {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 5);
        // Fixes the clock at 14:05 today, so the three formats have known texts: 2:05, 2:05 PM and
        // 14:05.
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        startStatusBar();
        TextClock clock = bar(R.id.text_clock);
        Yuth_SetTimeActivity time = open(R.id.tv_time_format, Yuth_SetTimeActivity.class);
        // The same clock whether the phone itself uses 12- or 24-hour time
        for (String phone : new String[]{"12", "24"}) {
            // TIME_12_24 is the phone's own setting, and each chosen format must override it.
            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, phone);
            click(time, R.id.rb_time_12);
            assertEquals("Time_12", save.getString("FORMATTIME", null));
            assertEquals("2:05", clock.getText().toString());
            click(time, R.id.rb_time_12a);
            assertEquals("Time_12a", save.getString("FORMATTIME", null));
            assertEquals("2:05 PM", clock.getText().toString());
            click(time, R.id.rb_time_24);
            assertEquals("Time_24", save.getString("FORMATTIME", null));
            assertEquals("14:05", clock.getText().toString());
        }

        // Three different launcher apps; a tap starts the one tapped.
        GridView row = time.findViewById(R.id.gv_bottom_apps);
        // Packages are collected in a set, so a repeated package would bring the count below
        // three.
        Set<String> picked = new HashSet<>();
        for (int i = 0; i < row.getCount(); i++) {
            picked.add(((AppInfo) row.getItemAtPosition(i)).getPackageName());
        }
        assertEquals(3, picked.size());
        AppInfo tapped = (AppInfo) row.getItemAtPosition(2);
        // Position 2 is passed as both the position and the id, with no row view.
        row.performItemClick(null, 2, 2);
        // The expected component pairs the app's package with the activity name its row holds.
        assertEquals(new ComponentName(tapped.getPackageName(), tapped.getActivityName()),
                shadowOf(time).getNextStartedActivity().getComponent());

        // With fewer than three launcher apps the row shows those there are. The pick runs on a
        // thread of its own, so that a pick that never ends fails the test.
        shadowOf(app.getPackageManager()).deletePackage(APPS[0]);
        shadowOf(app.getPackageManager()).deletePackage(APPS[1]);
        ExecutorService pick = Executors.newSingleThreadExecutor();
        // The executor is overridden again, so this open runs its task on the pick thread instead
        // of inline.
        ShadowPausedAsyncTask.overrideExecutor(pick);
        Yuth_SetTimeActivity few = open(R.id.tv_time_format, Yuth_SetTimeActivity.class);
        pick.shutdown();
        // shutdown lets the queued pick finish. awaitTermination returns false if the pick has not
        // ended within 10 seconds, which fails the test.
        assertTrue(pick.awaitTermination(10, TimeUnit.SECONDS));
        // Idling then delivers the task's main-thread result to the grid.
        idle();
        row = few.findViewById(R.id.gv_bottom_apps);
        // The count is compared with the activity's own loader rather than with a fixed number.
        assertEquals(Yuth_SetTimeActivity.loadLauncherApps(app).size(), row.getCount());
    }

    @Test
    public void pickedColourAndFontChangeTheBarText() {
        startStatusBar();
        TextView carrier = bar(R.id.tv_mobi);
        Yuth_StatusbarColorActivity screen = open(R.id.tv_text_color, Yuth_StatusbarColorActivity.class);

        View picker = screen.findViewById(R.id.color_picker);
        int[] rainbow = app.getResources().getIntArray(R.array.rainbow);
        // The picker is taken as rainbow.length equal bands, and 2.5 bands in is the middle of the
        // third band, index 2. With, say, 7 colours and a width of 700 px, x = 250, which falls
        // inside 200..300.
        float x = picker.getWidth() * 2.5f / rainbow.length;
        // Only ACTION_UP is dispatched, at y 5, so the colour must be taken on release.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
        // The picked colour has to reach the saved preference, the bar's carrier text and the
        // preview.
        assertEquals(rainbow[2], save.getInt("SET_COLOR_TEXT_STATUSBAR", 0));
        assertEquals(rainbow[2], carrier.getCurrentTextColor());
        assertEquals(rainbow[2], screen.<TextView>findViewById(R.id.tv_preview).getCurrentTextColor());

        ListView fonts = screen.findViewById(R.id.lv_fonts);
        assertEquals(2, fonts.getCount());
        // The bold font's position is looked up rather than assumed, since the test does not fix
        // the list order.
        int bold = ((FontItem) fonts.getItemAtPosition(0)).getFileName().equals("fontsan_bold.ttf") ? 0 : 1;
        fonts.performItemClick(null, bold, bold);
        idle();
        assertEquals("fontsan_bold.ttf", save.getString("SET_FONT_TEXT_STATUSBAR", null));
        // The legacy typeface shadow records the asset path a typeface came from: fonts/ followed
        // by the saved file name.
        ShadowLegacyTypeface font = Shadow.extract(carrier.getTypeface());
        assertEquals("fonts/fontsan_bold.ttf", font.getFontDescription().getFamilyName());
    }

    private ExitActivity exitScreen() {
        // Back on home finishes it and starts ExitActivity instead of simply leaving.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        idle();
        return exit;
    }

    private static int position(GridView grid, String pkg) {
        // Scans for the package because the grid orders apps in its own way; the result is -1 when
        // the package is absent.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((AppInfo) grid.getItemAtPosition(i)).getPackageName().equals(pkg)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void exitScreenListsTheLauncherAppsStartsTheTappedOneAndHomeReturns() {
        ExitActivity exit = exitScreen();
        GridView grid = exit.findViewById(R.id.gv_exit_apps);
        Set<String> listed = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            listed.add(((AppInfo) grid.getItemAtPosition(i)).getPackageName());
        }
        Set<String> expected = new HashSet<>(java.util.Arrays.asList(APPS));
        // The exit grid lists every launcher app, this app included, so the expected set adds its
        // package.
        expected.add(app.getPackageName());
        assertEquals(expected, listed);

        int maps = position(grid, "com.example.maps");
        grid.performItemClick(null, maps, maps);
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"),
                shadowOf(exit).getNextStartedActivity().getComponent());
        // A successful start also finishes the exit screen.
        assertTrue(exit.isFinishing());

        // A fresh exit screen built without an intent; its home button opens Yuth_HomeActivity and
        // finishes.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(again, R.id.btn_exit_home);
        assertEquals(Yuth_HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anAppThatCannotStartShowsADialogThatItsButtonCloses() {
        ExitActivity exit = exitScreen();
        GridView grid = exit.findViewById(R.id.gv_exit_apps);
        int news = position(grid, "com.example.news");
        shadowOf(app.getPackageManager()).removePackage("com.example.news");
        // The package is removed but its row stays in the grid. checkActivities(true) makes
        // startActivity throw when no activity resolves.
        shadowOf(app).checkActivities(true);
        grid.performItemClick(null, news, news);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A failed start leaves the exit screen open, unlike a successful one.
        assertFalse(exit.isFinishing());
        // The dialog's positive button dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
