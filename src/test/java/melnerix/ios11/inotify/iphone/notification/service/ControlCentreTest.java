/*
 * Drives the control-centre overlay service under Robolectric and checks what its controls change
 * in the system through Robolectric shadows. Each test calls start to build the service, then open
 * to swipe the handle and reveal the pager, then clicks views that click finds inside that pager,
 * so the calls must come in that order. The helpers share the app, controller and service fields,
 * and start replaces the last two each time it runs. The tests cover the settings toggles, the
 * flashlight's hold on the camera, the shortcut activities, the night shift service, the app slots
 * filled from a picker grid and the music page. The "iControl" preference "ENABLE_melneRix"
 * decides which page binds to the notification listener, and the tests check that destroying the
 * service unbinds exactly the connections it bound.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.RobolectricHost;
import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.layouts.Yuth_AllFunctionNotyLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlCentreTest {
    private Application app;
    /**
     * Kept so a test can destroy the service and so check what it unbinds or detaches; start
     * replaces it.
     */
    private ServiceController<Yuth_SmartControlService> controller;
    private Yuth_SmartControlService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task already due on the main looper, so work the service posts in reaction to a
     * click or a start has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        // Runs onCreate and then onStartCommand with flags 0 and start id 0, as a system start
        // would.
        controller = Robolectric.buildService(Yuth_SmartControlService.class).create().startCommand(0, 0);
        service = controller.get();
        idle();
    }

    /** Swipes up on the handle; the pager then lays out its two pages. */
    private void open() {
        // Both events share the down time t; the up comes 200 ms later at y 100, so the finger
        // moves 200 pixels upwards from y 300, which the handle must read as a swipe up.
        long t = SystemClock.uptimeMillis();
        service.handleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        service.handleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 100, 0));
        // The swipe is expected to swap the two overlays: the pager shows and the handle hides.
        assertEquals(View.VISIBLE, service.pager.getVisibility());
        assertEquals(View.GONE, service.handleView.getVisibility());
        // Nothing in Robolectric lays out the overlay, so the pager gets an exact 320 by 480 size
        // here; without it the pages would not exist and findViewById in click would find nothing.
        service.pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        service.pager.layout(0, 0, 320, 480);
    }

    /**
     * Looks the id up in the pager only, so it works only after open.
     */
    private void click(int id) {
        service.pager.findViewById(id).performClick();
        idle();
    }

    private void assertStartedAndClosed(String action) {
        // getNextStartedActivity takes the started intent off Robolectric's queue, so each call
        // checks a new launch.
        assertEquals(action, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.GONE, service.pager.getVisibility());
        assertEquals(View.VISIBLE, service.handleView.getVisibility());
        // Opens the centre again because the launch closed it and the next click needs a visible
        // pager.
        open();
    }

    private int resId(ImageView view) {
        // Robolectric records the resource id each drawable was created from, which shows which
        // icon the view now holds.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlCentreTogglesSettingsFlashShortcutsAndNightShift() {
        // The device is declared to have a camera flash before the service starts, because the
        // test then expects the torch to light.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the toggle's click must be what turns it on.
        wifi.setWifiEnabled(false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        start();
        open();
        // The arrow closes the control centre
        click(R.id.img_layout_slideup_arrow);
        assertEquals(View.GONE, service.pager.getVisibility());
        assertEquals(View.VISIBLE, service.handleView.getVisibility());
        open();

        click(R.id.ckb_layout_slideup_wifi);
        assertTrue(wifi.isWifiEnabled());
        click(R.id.ckb_layout_slideup_bluetooth);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        click(R.id.ckb_layout_slideup_mute);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // A second click on mute must bring back normal ringing, not leave the phone silent.
        click(R.id.ckb_layout_slideup_mute);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        click(R.id.ckb_layout_slideup_orientation);
        // The default 0 is returned when the setting is unset, so 1 proves the click switched
        // auto-rotation on.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        ((SeekBar) service.pager.findViewById(R.id.skb_layout_slideup_brightness)).setProgress(200);
        // Setting the progress fires the seek bar's listener, which must write the value straight
        // into the system brightness.
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        ImageView flash = (ImageView) service.pager.findViewById(R.id.imv_layout_slideup_flash);
        click(R.id.imv_layout_slideup_flash);
        // The flashlight keeps its camera in a static field of the layout class, read here by
        // reflection.
        Camera camera = ReflectionHelpers.getStaticField(Yuth_AllFunctionNotyLayout.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(R.drawable.yuth_flash_on, resId(flash));
        click(R.id.imv_layout_slideup_flash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.yuth_flash_off, resId(flash));
        // Off, the torch leaves the camera to other apps
        assertTrue(shadowOf(camera).isReleased());
        // Turning the torch on again opens a new camera, so the field is read again before the
        // camera button is tested.
        click(R.id.imv_layout_slideup_flash);
        camera = ReflectionHelpers.getStaticField(Yuth_AllFunctionNotyLayout.class, "camera");

        click(R.id.imv_layout_slideup_timmer);
        // Each shortcut must start its activity and then close the centre.
        assertStartedAndClosed("android.intent.action.SET_ALARM");
        click(R.id.imv_layout_slideup_calculator);
        assertStartedAndClosed(Intent.ACTION_MAIN);
        click(R.id.ckb_layout_slideup_data_connect);
        assertStartedAndClosed("android.settings.WIRELESS_SETTINGS");
        // The camera app gets the camera that the flashlight held
        click(R.id.imv_layout_slideup_camera);
        assertTrue(shadowOf(camera).isReleased());
        assertStartedAndClosed("android.media.action.STILL_IMAGE_CAMERA");

        TextView nightText = (TextView) service.pager.findViewById(R.id.txt_night_shift);
        click(R.id.ll_night_shift);
        assertEquals(" ON", nightText.getText().toString());
        // Night shift runs as its own service, so the click must start it.
        Intent night = shadowOf(app).getNextStartedService();
        assertEquals(Yuth_NightModeService.class.getName(), night.getComponent().getClassName());
        // Only onCreate is run, which is enough for the service to add its tint overlay.
        ServiceController<Yuth_NightModeService> tint = Robolectric.buildService(Yuth_NightModeService.class, night).create();
        View tintView = tint.get().tintView;
        int flags = ((WindowManager.LayoutParams) tintView.getLayoutParams()).flags;
        // The tint must let touches pass through to the apps below it.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        // Music control switched on, smart control off: the page that bound nothing unbinds
        // nothing. Music off and smart control on again: the rebuilt centre tells that night
        // shift is on.
        app.getSharedPreferences("iControl", 0).edit().putBoolean("ENABLE_melneRix", true).commit();
        // With music control on, this page did not bind, so destroy must unbind nothing.
        controller.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        app.getSharedPreferences("iControl", 0).edit().putBoolean("ENABLE_melneRix", false).commit();
        // The new service must read the night shift state the first one left behind.
        start();
        open();
        nightText = (TextView) service.pager.findViewById(R.id.txt_night_shift);
        assertEquals(" ON", nightText.getText().toString());
        click(R.id.ll_night_shift);
        assertEquals(" OFF", nightText.getText().toString());
        // Switching night shift off must stop its service.
        assertEquals(Yuth_NightModeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        tint.destroy();
        // Destroying the tint service must take its overlay off the screen.
        assertFalse(tintView.isAttachedToWindow());
    }

    @Test
    public void appPickedFromGridFillsFirstFreeSlotStartsAndIsDeleted() {
        // Installs one launcher app so the picker grid has an entry to choose.
        RobolectricHost.installLauncherApp(app, "com.example.notes", "Agenda");
        start();
        open();
        // An empty third slot opens the picker for the first free slot
        click(R.id.img_app3);
        GridView grid = (GridView) service.pager.findViewById(R.id.gr_showApp);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Clicking the first entry must close the grid and store the app's package under
        // PACKAGE_APP_1, since slot 1 is the first free one although slot 3 was tapped.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lnl_search_adapter).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("com.example.notes", app.getSharedPreferences("iControl", 0).getString("PACKAGE_APP_1", ""));

        click(R.id.img_app1);
        // A filled slot starts its app and closes the centre.
        assertEquals("com.example.notes", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, service.pager.getVisibility());
        // Once the app is removed, its slot starts nothing
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        click(R.id.img_app1);
        // No activity is queued, so the slot launched nothing for the deleted package.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(R.id.img_deleteApp1);
        // Deleting empties the stored package and puts the add icon back in the slot.
        assertEquals("", app.getSharedPreferences("iControl", 0).getString("PACKAGE_APP_1", ""));
        assertEquals(R.drawable.yuth_ic_add, resId((ImageView) service.pager.findViewById(R.id.img_app1)));

        // Destroying the service must remove both of its overlays from the window manager.
        controller.destroy();
        assertFalse(service.handleView.isAttachedToWindow());
        assertFalse(service.pager.isAttachedToWindow());
    }

    @Test
    public void musicPageShowsPlayerTrackAndSendsItsKeys() {
        // Music control is switched on before the listener and the service are built, so the music
        // page is the one that binds.
        app.getSharedPreferences("iControl", 0).edit().putBoolean("ENABLE_melneRix", true).commit();
        Yuth_NotificationServiceStatusBar listener = Robolectric.buildService(Yuth_NotificationServiceStatusBar.class).create().get();
        Intent bind = new Intent("icontrol.ads.lockscreen.com.icontrolos10.BIND_RC_CONTROL_SERVICE").setPackage(app.getPackageName());
        // Binding with this intent now connects to the listener's own binder, as a bind to the
        // installed service would.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, Yuth_NotificationServiceStatusBar.class), listener.onBind(bind));
        // A player's session: it takes transport controls and records the media keys it gets
        final List<Integer> keys = new ArrayList<Integer>();
        // A dynamic proxy acts as the player's session. getFlags reports that it handles transport
        // controls; only key-down events are recorded, so a button that sends a down and an up
        // counts once; boolean methods answer true and the others answer their type's default
        // value.
        ISessionController session = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getFlags")) return (long) MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;
                    if (method.getName().equals("sendMediaButton") && ((KeyEvent) args[1]).getAction() == KeyEvent.ACTION_DOWN)
                        keys.add(((KeyEvent) args[1]).getKeyCode());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : ReflectionHelpers.defaultValueForType(method.getReturnType().getName());
                });
        // Wraps the proxy in a session token so a real MediaController talks to it.
        MediaController player = new MediaController(app, new MediaSession.Token(0, session));
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200000).build());
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000, 1f).build());
        // The session manager now lists this player among its active sessions.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        start();
        open();
        idle();

        assertEquals("Song", ((TextView) service.pager.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Band", ((TextView) service.pager.findViewById(R.id.artist_text)).getText().toString());
        // The player is in the playing state, so the play and pause button is expected to send
        // pause.
        click(R.id.play_pause_button);
        click(R.id.next_button);
        click(R.id.prev_button);
        ((SeekBar) service.pager.findViewById(R.id.dsb_volume_mode)).setProgress(5);
        // The volume bar writes its progress straight to the music stream.
        assertEquals(5, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(java.util.Arrays.asList(KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);
        // The system hands the sessions to the controller's listener: it must be the notification listener
        Object remote = ReflectionHelpers.getField(listener, "remoteController");
        assertSame(listener, ReflectionHelpers.callInstanceMethod(remote, "getUpdateListener"));

        // Music control switched off, then smart control: the connection that bound is unbound
        List<ServiceConnection> bound = new ArrayList<ServiceConnection>(shadowOf(app).getBoundServiceConnections());
        assertEquals(1, bound.size());
        app.getSharedPreferences("iControl", 0).edit().putBoolean("ENABLE_melneRix", false).commit();
        controller.destroy();
        // Destroy must unbind exactly the one connection that was bound, even though music control
        // has been switched off in between.
        assertEquals(bound, shadowOf(app).getUnboundServiceConnections());
    }
}
