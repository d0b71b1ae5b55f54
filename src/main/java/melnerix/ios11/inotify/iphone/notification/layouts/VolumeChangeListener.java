/*
 * Links the music panel's DiscreteSeekBar to the system music stream: each progress change is
 * written straight to AudioManager.STREAM_MUSIC. Yuth_MusicNotyLayout.bindViews creates it with
 * the AudioManager and sets the bar's range and starting value.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.media.AudioManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class VolumeChangeListener
        implements org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener 
    {
private final AudioManager audioManager;
 final Yuth_MusicNotyLayout layout;

        /**
         * fromUser is not checked, so a progress set in code also changes the volume; bindViews
         * sets the starting value before attaching this.
         */
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            // Flags 0 set the volume without showing the system volume UI. The bar's max matches this stream's max.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        }

        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }

        VolumeChangeListener(Yuth_MusicNotyLayout layout, AudioManager audioManager) {
            this.layout = layout;
            this.audioManager = audioManager;
        }
    }
