package melnerix.ios11.inotify.iphone.notification.layouts;

import android.media.AudioManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class VolumeChangeListener
        implements org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener 
    {
private final AudioManager audioManager;
 final Yuth_MusicNotyLayout layout;

        public void onProgressChanged(DiscreteSeekBar discreteseekbar, int i, boolean flag) {
            // Flags 0 set the volume without showing the system volume UI. The bar's max matches this stream's max.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        }

        public void onStartTrackingTouch(DiscreteSeekBar discreteseekbar) {
        }

        public void onStopTrackingTouch(DiscreteSeekBar discreteseekbar) {
        }

        VolumeChangeListener(Yuth_MusicNotyLayout yuth_musicnotylayout, AudioManager audiomanager) {
            layout = yuth_musicnotylayout;
            audioManager = audiomanager;
        }
    }
