/*
 * Builds a music control panel: it inflates music_page_layout and wires prev, play/pause and next
 * buttons, a track scrubber, a music volume bar and an album-art shortcut. After that it may bind
 * a remote-control service. Transport clicks go to statusBar and act only while playing is true,
 * with paused choosing between play and pause. Progress is drawn by progressTask, which re-posts
 * itself on handler every second while playing is true and duration is non-zero. The service bind
 * depends on a platform class check and the ENABLE_melneRix preference, and release() is where
 * that binding is undone.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as its own click listener so the three transport buttons share the single switch in
 * onClick.
 */
@SuppressLint("NewApi")
public class Yuth_MusicNotyLayout extends RelativeLayout implements View.OnClickListener {
    protected TextView titleText, artistText, albumText;
    protected ImageView albumArt, prevButton, playPauseButton, nextButton;
    protected SeekBar trackScrubber;
    protected Yuth_NotificationServiceStatusBar statusBar;
    /**
     * Gates every transport click and keeps progressTask running; nothing in this class sets it to
     * true.
     */
    protected boolean playing = false;
    protected Handler handler = new Handler();
    protected boolean paused = false;
    Runnable progressTask;
    /**
     * Starts at 1 rather than 0, so progressTask's non-zero check passes before a real duration is
     * stored.
     */
    protected long duration = 1;
    RemoteController.OnClientUpdateListener remoteControlListener = new RemoteClientUpdateListener(this);
    private SharedPreferences preferences;
    private ServiceConnection serviceConnection = new MusicServiceConnection(this);
    /**
     * True only when bindService reported success; release() relies on it to decide whether to
     * unbind.
     */
    private boolean bound;

    /**
     * Field initializers run before this body, so handler and both listeners exist before
     * getUIFromXML wires the views; new Handler() attaches to the constructing thread's looper.
     */
    public Yuth_MusicNotyLayout(Context context) {
        super(context);
        this.progressTask = new ProgressUpdateRunnable(this);
        this.getUIFromXML();
    }

    public Yuth_MusicNotyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressTask = new ProgressUpdateRunnableAlt(this);
        this.getUIFromXML();
    }

    public Yuth_MusicNotyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.progressTask = new ProgressUpdateRunnableAltTwo(this);
        this.getUIFromXML();
    }

    /**
     * Must run after inflation, since findViewById returns null for children not yet added and the
     * setOnClickListener calls would then throw.
     */
    private void bindViews() {
        this.prevButton = (ImageView) this.findViewById(R.id.prev_button);
        this.playPauseButton = (ImageView) this.findViewById(R.id.play_pause_button);
        this.nextButton = (ImageView) this.findViewById(R.id.next_button);
        this.titleText = (TextView) this.findViewById(R.id.title_text);
        this.albumText = (TextView) this.findViewById(R.id.album_text);
        this.artistText = (TextView) this.findViewById(R.id.artist_text);
        this.albumArt = (ImageView) this.findViewById(R.id.album_art);
        this.trackScrubber = (SeekBar) this.findViewById(R.id.track_scrubber);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        DiscreteSeekBar volumeBar = (DiscreteSeekBar) this.findViewById(R.id.dsb_volume_mode);
        AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Example: a stream max of 15 and a current volume of 7 give a bar from 0 to 15 starting
        // at 7.
        volumeBar.setMax(maxVolume);
        // Progress is set before the listener is attached, so this initial sync does not call
        // setStreamVolume.
        volumeBar.setProgress(curVolume);
        volumeBar.setOnProgressChangeListener(new VolumeChangeListener(this, audioManager));

        this.albumArt.setOnClickListener(new MusicPlayerClickListener(this));
    }

    private void connectMusicService() {
        // The seek listener is attached even when the preference is off and no service gets bound.
        this.trackScrubber.setOnSeekBarChangeListener(new TrackSeekListener(this));
        Log.d("thunt", "values_music: " + this.preferences.getBoolean("ENABLE_melneRix", false));
        // The remote-control service is bound only when this preference is on. release() unbinds
        // only what this bound.
        if (this.preferences.getBoolean("ENABLE_melneRix", false)) {

            Intent intent = new Intent("icontrol.ads.lockscreen.com.icontrolos10.BIND_RC_CONTROL_SERVICE");
            intent.setPackage(this.getContext().getPackageName());
            // BIND_AUTO_CREATE starts the service if needed; setPackage above limits the match to
            // this app's own package.
            bound = this.getContext().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for the
     * closePanel action get it.
     */
    final void sendClosePanelBroadcast() {
        Intent intent = new Intent("closePanel");
        intent.putExtra("closePanel", "This is my message!");
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
    }

    public void release() {
        // Unbinding a connection that was never bound throws IllegalArgumentException, so only
        // what connectMusicService bound is unbound.
        if (bound) {
            // statusBar is disconnected only while playing, and before the service connection is
            // dropped.
            if (playing) {
                statusBar.disconnect();
            }
            getContext().unbindService(serviceConnection);
        }
        this.clearFocus();
    }


    /**
     * Order matters: bindViews needs the inflated children, and connectMusicService reads
     * preferences, so they must be loaded first.
     */
    public void getUIFromXML() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.music_page_layout, this, true);
        this.bindViews();
        this.preferences = getContext().getSharedPreferences("iControl", Context.MODE_PRIVATE);
        try {
            // Remote control support is only set up where the platform class exists
            Class.forName("android.media.IRemoteControlDisplay");
            this.connectMusicService();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clicks from any other view fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                if (this.playing) {
                    this.statusBar.skipToNext();
                }
                break;
            case R.id.play_pause_button:
                if (this.playing) {
                    // paused true resumes playback; otherwise the current track is paused.
                    if (this.paused) {
                        this.statusBar.play();
                    } else {
                        this.statusBar.pause();
                    }
                }
                break;
            case R.id.prev_button:
                if (this.playing) {
                    this.statusBar.skipToPrevious();
                }
                break;
        }

    }
}
