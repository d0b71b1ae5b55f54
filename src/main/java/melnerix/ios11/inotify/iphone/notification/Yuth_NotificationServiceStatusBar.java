package melnerix.ios11.inotify.iphone.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import melnerix.ios11.inotify.iphone.notification.models.NotificationModel;

import java.util.ArrayList;

/**
 * The app's notification listener. It answers the status bar's "com.noti.NOTIFICATION_LISTENER_SERVICE"
 * commands (list, clearnoti, clearallnoti) and hosts the RemoteController that the music page
 * binds to.
 */
public class Yuth_NotificationServiceStatusBar extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    static final String ACTION = "com.noti.NOTIFICATION_LISTENER_SERVICE";
    static final String BIND_RC_ACTION = "icontrol.ads.lockscreen.com.icontrolos10.BIND_RC_CONTROL_SERVICE";

    private final IBinder binder = new RCBinder();
    private final BroadcastReceiver commandReceiver = new CommandReceiver();
    private RemoteController remoteController;
    private RemoteController.OnClientUpdateListener clientUpdateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(commandReceiver, new IntentFilter(ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (BIND_RC_ACTION.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        sendList();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        sendList();
    }

    /**
     * Answers with the active notifications. The answer carries no command, so this service's own
     * receiver, which gets it too, leaves it alone.
     */
    void sendList() {
        ArrayList<NotificationModel> list = new ArrayList<NotificationModel>();
        // Null until the system has connected this listener.
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                list.add(new NotificationModel(this, sbn));
            }
        }
        Intent answer = new Intent(ACTION);
        answer.putParcelableArrayListExtra("seriinoty", list);
        sendBroadcast(answer);
    }

    void clearNotification(String id) {
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the status bar sends the numeric id.
            for (StatusBarNotification sbn : getActiveNotifications()) {
                if (id.equals("" + sbn.getId())) {
                    cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                }
            }
        } else {
            cancelNotification(id);
        }
    }

    private class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String command = intent.getStringExtra("commandMelnerix");
            if ("list".equals(command)) {
                sendList();
            } else if ("clearnoti".equals(command)) {
                clearNotification(intent.getStringExtra("idNotyRemove"));
            } else if ("clearallnoti".equals(command)) {
                cancelAllNotifications();
            }
        }
    }

    /**
     * Local binder for the music page: it runs in this process and hands out the service itself.
     */
    public class RCBinder extends Binder {
        public Yuth_NotificationServiceStatusBar getService() {
            return Yuth_NotificationServiceStatusBar.this;
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Registers a RemoteController that reports the current player's track and state to listener.
     * The controller gets the players' sessions for the component of its own listener's class, and
     * Android hands them only to an enabled notification listener, so this service is that
     * listener and passes each callback on.
     */
    public void setClientUpdateListener(RemoteController.OnClientUpdateListener listener) {
        clientUpdateListener = listener;
        remoteController = new RemoteController(this, this);
        remoteController.setArtworkConfiguration(512, 512);
        audioManager().registerRemoteController(remoteController);
    }

    public void onClientChange(boolean clearing) {
        clientUpdateListener.onClientChange(clearing);
    }

    public void onClientPlaybackStateUpdate(int state) {
        clientUpdateListener.onClientPlaybackStateUpdate(state);
    }

    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        clientUpdateListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
    }

    public void onClientTransportControlUpdate(int transportControlFlags) {
        clientUpdateListener.onClientTransportControlUpdate(transportControlFlags);
    }

    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        clientUpdateListener.onClientMetadataUpdate(metadataEditor);
    }

    public void disconnect() {
        audioManager().unregisterRemoteController(remoteController);
    }

    public long getCurrentPosition() {
        return remoteController.getEstimatedMediaPosition();
    }

    public void seekTo(long position) {
        remoteController.seekTo(position);
    }

    private void sendMediaKey(int keyCode) {
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public void play() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public void pause() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public void skipToNext() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void skipToPrevious() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }
}
