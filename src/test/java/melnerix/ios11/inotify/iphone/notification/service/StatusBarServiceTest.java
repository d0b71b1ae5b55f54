/*
 * Exercises the status bar overlay service under Robolectric. The clock format and carrier name
 * follow the "SAVE" preferences and local broadcasts, while the battery, charging, Wi-Fi,
 * Bluetooth, airplane and signal icons follow system broadcasts and the telephony shadow. Dragging
 * the handle moves the content window between its closed and open positions, and the today page
 * fills its lists from a test calendar provider. The search field filters installed launcher apps
 * by label. setUp makes the SIM ready and stores a battery state at level 80 with a nonzero
 * plugged value before any service starts, so each start reads it.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.RobolectricHost;
import melnerix.ios11.inotify.iphone.notification.models.AppInfo;
import melnerix.ios11.inotify.iphone.notification.models.CalendarEvent;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatusBarServiceTest {
    private Application app;
    /**
     * The preferences file the service reads its clock format, carrier name and screen height
     * from.
     */
    private SharedPreferences prefs;
    private TelephonyManager phone;
    private SharedPreferences.OnSharedPreferenceChangeListener batteryOnStart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SAVE", 0);
        phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        // Plugged 2 is nonzero, so the service starts believing it is on a charger.
        batteryOnStart = RobolectricHost.batteryOnStart(app, battery(80, 2));
    }

    /**
     * A plugged value of 0 means running on battery.
     */
    private static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", plugged);
    }

    private Yuth_StatusBarNotificationService start() {
        Yuth_StatusBarNotificationService service = Robolectric.buildService(Yuth_StatusBarNotificationService.class)
                .create().startCommand(0, 0).get();
        idle();
        return service;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The service takes some commands, "setFormatTime" and "custom_name" among them, as local
     * broadcasts, not system ones.
     */
    private void local(String action) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action));
        idle();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void statusBarShowsClockCarrierBatteryAndRadios() {
        // "Time_12a" is stored before the start, so the clock must come up with the AM/PM pattern.
        prefs.edit().putString("FORMATTIME", "Time_12a").commit();
        shadowOf(phone).setNetworkOperatorName("Telco");
        Yuth_StatusBarNotificationService service = start();

        assertEquals("h:mm a", service.clock.getFormat12Hour().toString());
        prefs.edit().putString("FORMATTIME", "Time_12").commit();
        local("setFormatTime");
        // "Time_12" drops the AM/PM suffix from the pattern.
        assertEquals("h:mm", service.clock.getFormat12Hour().toString());

        assertEquals("Telco", service.carrierText.getText().toString());
        prefs.edit().putString("MOBINAME", "My carrier").commit();
        local("custom_name");
        assertEquals("My carrier", service.carrierText.getText().toString());
        // An absent SIM takes precedence over the custom name, so the no-SIM text is shown
        // instead.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        local("custom_name");
        assertEquals(app.getString(R.string.no_sim), service.carrierText.getText().toString());
        // The service stores the screen height in preferences when it starts.
        assertEquals(prefs.getInt("FULL_SCREEN_HEIGHT", 0), app.getResources().getDisplayMetrics().heightPixels);

        // Started on a charger: the sticky battery state says plugged in
        assertEquals(View.VISIBLE, service.chargingIcon.getVisibility());
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Unplugging hides the charging icon with INVISIBLE, so the icon keeps its space in the
        // bar.
        assertEquals(View.INVISIBLE, service.chargingIcon.getVisibility());
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(View.VISIBLE, service.chargingIcon.getVisibility());

        broadcast(battery(45, 0));
        assertEquals("45%", service.batteryText.getText().toString());
        // Level 45 falls in the band drawn with the 50 percent battery image.
        assertEquals(R.drawable.yuth_pin_50percent, shadowOf(service.batteryIcon.getDrawable()).getCreatedFromResId());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // An empty scan list keeps the Wi-Fi receiver from working on stale results.
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(View.GONE, service.wifiIcon.getVisibility());
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(View.VISIBLE, service.wifiIcon.getVisibility());

        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertEquals(View.VISIBLE, service.bluetoothIcon.getVisibility());
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertEquals(View.GONE, service.bluetoothIcon.getVisibility());

        // The airplane setting is written before the broadcast because the receiver reads it from
        // settings; with it on, the carrier name is hidden.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        broadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals(View.VISIBLE, service.planeIcon.getVisibility());
        assertEquals(View.GONE, service.carrierText.getVisibility());

        // rssi -93 dBm is 10 asu: two bars
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-93).build())).build());
        // Idling delivers the signal-strength change to the service's phone state listener.
        idle();
        assertEquals(View.VISIBLE, service.signal2Icon.getVisibility());
        assertEquals(View.GONE, service.signal3Icon.getVisibility());
    }

    private static MotionEvent touch(int action, long time, float y) {
        // The down time is 0 and x is fixed at 200, so only y and the event time vary.
        return MotionEvent.obtain(0, time, action, 200, y, 0);
    }

    private void drag(Yuth_StatusBarNotificationService service, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        View handle = service.overlayView.findViewById(R.id.view);
        service.onTouch(handle, touch(MotionEvent.ACTION_DOWN, t, fromY));
        // A move halfway along the drag precedes the up event, as a real drag would send.
        service.onTouch(handle, touch(MotionEvent.ACTION_MOVE, t + 1000, (fromY + toY) / 2));
        service.onTouch(handle, touch(MotionEvent.ACTION_UP, t + 2000, toY));
    }

    @Test
    public void dragDownOpensPanelAndDragUpClosesIt() {
        Yuth_StatusBarNotificationService service = start();
        int screen = app.getResources().getDisplayMetrics().heightPixels;
        // Closed, the content window sits above the screen with only the handle's height showing:
        // a screen of 800 with a handle of 30 gives a y of -770.
        assertEquals(service.handleHeight - screen, service.contentParams.y);

        drag(service, 0, screen);
        assertEquals(0, service.contentParams.y);
        // Open, the content window sits at the top and the touch window grows to 300 pixels.
        assertEquals(300, service.transparentParams.height);

        drag(service, screen, 0);
        assertEquals(service.handleHeight - screen, service.contentParams.y);
        // Closing puts the content window back at its closed offset and the touch window back at
        // the top.
        assertEquals(Gravity.TOP, service.transparentParams.gravity);
    }

    /** A calendar whose instances are one event today at 10:30 and one tomorrow at 09:00. */
    public static class CalendarProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 10);
            day.set(Calendar.MINUTE, 30);
            long today = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            day.set(Calendar.HOUR_OF_DAY, 9);
            day.set(Calendar.MINUTE, 0);
            long tomorrow = day.getTimeInMillis();
            // The rows follow the caller's projection, so it must ask for exactly three columns:
            // id, title and begin time.
            MatrixCursor cursor = new MatrixCursor(projection);
            long from = Long.parseLong(args[0]), to = Long.parseLong(args[1]);
            if (today >= from && today < to) cursor.addRow(new Object[]{7L, "Standup", today});
            if (tomorrow >= from && tomorrow < to) cursor.addRow(new Object[]{8L, "Dentist", tomorrow});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the service with notification access, as the listener answers its "list" command. */
    private Yuth_StatusBarNotificationService startWithTodayPage() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar").flattenToString());
        // Async tasks run inline on the calling thread, so the calendar query has finished by the
        // time start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Yuth_StatusBarNotificationService service = start();
        // An empty list answers the service's request, so the notification page stays empty while
        // the today page is built.
        broadcast(new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE")
                .putParcelableArrayListExtra("seriinoty", new ArrayList<NotificationModel>()));
        service.pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        service.pager.layout(0, 0, 320, 470);
        idle();
        return service;
    }

    @Test
    public void todayPageListsEventsAndTapOpensEvent() {
        // Registers the test provider under the calendar authority, so the service's queries reach
        // it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Without this permission the service could not read the calendar at all.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        Yuth_StatusBarNotificationService service = startWithTodayPage();

        ListView today = (ListView) service.pager.findViewById(R.id.lv_event_today);
        ListView tomorrow = (ListView) service.pager.findViewById(R.id.lv_event_tomorrow);
        assertEquals(1, today.getCount());
        assertEquals("Standup", ((CalendarEvent) today.getItemAtPosition(0)).getTitle());
        assertEquals("10:30", ((CalendarEvent) today.getItemAtPosition(0)).getTime());
        assertEquals(1, tomorrow.getCount());
        assertEquals("Dentist", ((CalendarEvent) tomorrow.getItemAtPosition(0)).getTitle());

        drag(service, 0, app.getResources().getDisplayMetrics().heightPixels);
        // Position 0 in the today list is the 10:30 event.
        today.performItemClick(null, 0, 0);
        idle();
        // The opened URI ends in the event id, 7, taken from the provider's first column.
        assertEquals(Uri.parse("content://com.android.calendar/events/7"), shadowOf(app).getNextStartedActivity().getData());
        // The panel closed
        assertEquals(service.handleHeight, service.transparentParams.height);
    }

    @Test
    public void unreadableCalendarShowsNoEventTextThatOpensCalendar() {
        // No calendar provider: the query gives no cursor
        Yuth_StatusBarNotificationService service = startWithTodayPage();
        // With no cursor, the today list hides and the section with the no-event text shows in its
        // place.
        assertEquals(View.GONE, service.pager.findViewById(R.id.lv_event_today).getVisibility());
        assertEquals(View.VISIBLE, service.pager.findViewById(R.id.lnl_today).getVisibility());

        service.pager.findViewById(R.id.tv_noEvent).performClick();
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertTrue(calendar.getData().toString().startsWith("content://com.android.calendar/time/"));
        // Activities started from a service context need FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, calendar.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void searchFiltersAppsByLabelAndTapStartsApp() {
        RobolectricHost.installLauncherApp(app, "com.example.mail", "Mail");
        RobolectricHost.installLauncherApp(app, "com.example.maps", "Maps");
        RobolectricHost.installLauncherApp(app, "com.example.clock", "Clock");
        Yuth_StatusBarNotificationService service = start();

        // A touch beside the search icon expands the field; focus brings the grid and the keyboard
        service.searchView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 5));
        idle();
        assertEquals(View.VISIBLE, service.searchGrid.getVisibility());
        // While searching, the touch window shrinks to 50 pixels.
        assertEquals(50, service.transparentParams.height);
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // "MA" matches "Mail" and "Maps" in any case but not "Clock", and the matches keep the
        // order in which the apps were installed.
        service.searchView.setQuery("MA", false);
        assertEquals(2, service.appsAdapter.getCount());
        assertEquals("Mail", ((AppInfo) service.appsAdapter.getItem(0)).getLabel());
        assertEquals("Maps", ((AppInfo) service.appsAdapter.getItem(1)).getLabel());

        View maps = service.appsAdapter.getView(1, null, service.searchGrid);
        // The tap is performed on the inner layout of the adapter's view, which is where the
        // search item's click is handled.
        maps.findViewById(R.id.lnl_search_adapter).performClick();
        assertEquals("com.example.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
