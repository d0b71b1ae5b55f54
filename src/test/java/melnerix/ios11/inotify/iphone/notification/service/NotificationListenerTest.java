/*
 * Checks the two-way link between the notification listener service and the status bar service.
 * setUp posts three notifications and copies them into the listener's active list; startStatusBar
 * grants the listener access and starts the bar, whose notification page the tests size and read.
 * One test opens and closes the panel by dragging its handle and checks that clears picked while
 * the panel is open reach the listener only once it closes. The other posts and removes
 * notifications through the listener and checks that the panel's list follows. The bar is also
 * checked to keep a single receiver for the listener's broadcasts across restarts.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.RobolectricHost;
import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private Application app;
    private Yuth_NotificationServiceStatusBar listener;
    /**
     * Used to give the listener active notifications, which a Robolectric listener does not take
     * from the notification manager by itself.
     */
    private ShadowNotificationListenerService listenerShadow;
    /**
     * Held in a field so the listener returned by batteryOnStart stays referenced while the test
     * runs.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener batteryOnStart;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        listener = Robolectric.buildService(Yuth_NotificationServiceStatusBar.class).create().get();
        listenerShadow = shadowOf(listener);
        // The system hands the listener what apps post to the notification manager
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ids 1 to 3 are distinct, so the three notifications stand side by side instead of
        // replacing one another.
        for (int id = 1; id <= 3; id++) {
            manager.notify(id, new Notification.Builder(app).setSmallIcon(android.R.drawable.star_on)
                    .setContentTitle("Title " + id).setContentText("Text " + id).build());
        }
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            listenerShadow.addActiveNotification(sbn);
        }
    }

    private Yuth_StatusBarNotificationService startStatusBar() {
        // The status bar only reads notifications when this listener is in the secure list of
        // enabled listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, Yuth_NotificationServiceStatusBar.class).flattenToString());
        batteryOnStart = RobolectricHost.batteryOnStart(app, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        Yuth_StatusBarNotificationService service = Robolectric.buildService(Yuth_StatusBarNotificationService.class)
                .create().startCommand(0, 0).get();
        idle();
        return service;
    }

    private void drag(Yuth_StatusBarNotificationService service, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        View handle = service.overlayView.findViewById(R.id.view);
        // onTouch is called directly on the handle view, so the service's drag logic runs without
        // touch dispatch.
        service.onTouch(handle, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        // The up event comes 2000 ms after the down event, so this is a slow drag and the final
        // position decides the outcome.
        service.onTouch(handle, MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
        idle();
    }

    private GridView notificationPage(Yuth_StatusBarNotificationService service) {
        // The pager is given an exact 320 by 470 size so its pages, and the grid of notifications
        // on one of them, get built.
        service.pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        service.pager.layout(0, 0, 320, 470);
        return (GridView) service.pager.findViewById(R.id.gridView);
    }

    @Test
    public void panelListsNotificationsAndQueuedClearsReachListenerWhenItCloses() {
        Yuth_StatusBarNotificationService service = startStatusBar();
        int screen = app.getResources().getDisplayMetrics().heightPixels;
        GridView grid = notificationPage(service);
        // All three notifications from setUp appear, in posting order.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Title 1", ((NotificationModel) grid.getAdapter().getItem(0)).getTitle());

        // Dragging from the top to the bottom of the screen opens the panel.
        drag(service, 0, screen);
        String removed = ((NotificationModel) grid.getAdapter().getItem(0)).getKey();
        // The trash view drops the item from the panel at once.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_trash).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        // Nothing is cleared while the panel is open
        assertEquals(3, listener.getActiveNotifications().length);
        // Closing the panel sends the queued clear, so the listener loses exactly the removed key.
        drag(service, screen, 0);
        assertEquals(2, listener.getActiveNotifications().length);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            assertEquals(false, sbn.getKey().equals(removed));
        }

        drag(service, 0, screen);
        // Cancel clears every remaining item, and after the close the listener holds none.
        service.pager.findViewById(R.id.tv_cancel).performClick();
        drag(service, screen, 0);
        assertEquals(0, listener.getActiveNotifications().length);

        // Started again, the bar keeps one receiver for the listener's answers; destroyed, none
        Intent answer = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        // Counts the receivers registered for the listener's answer before the service is started
        // again.
        int receivers = shadowOf(app).getReceiversForIntent(answer).size();
        // A restart with a null intent and start id 2 must not register a second receiver.
        service.onStartCommand(null, 0, 2);
        assertEquals(receivers, shadowOf(app).getReceiversForIntent(answer).size());
        service.onDestroy();
        // onDestroy removes the bar's one receiver.
        assertEquals(receivers - 1, shadowOf(app).getReceiversForIntent(answer).size());
    }

    @Test
    public void postedOrRemovedNotificationSendsFreshListAndAnswerIsNoCommand() {
        Yuth_StatusBarNotificationService service = startStatusBar();
        StatusBarNotification first = listener.getActiveNotifications()[0];
        // The notification is cancelled first so that the fresh list sent on removal holds two
        // entries.
        listener.cancelNotification(first.getKey());
        listener.onNotificationRemoved(first);
        idle();
        // The answer reached the panel and the listener did not take it for a command
        assertEquals(2, notificationPage(service).getAdapter().getCount());
        assertEquals(2, listener.getActiveNotifications().length);

        // The notification is put back among the active ones before the listener is told it was
        // posted, so the list sent on posting holds three.
        listenerShadow.addActiveNotification(first);
        listener.onNotificationPosted(first);
        idle();
        assertEquals(3, notificationPage(service).getAdapter().getCount());
    }
}
