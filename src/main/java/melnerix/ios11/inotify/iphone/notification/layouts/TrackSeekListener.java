package melnerix.ios11.inotify.iphone.notification.layouts;

import android.widget.SeekBar;

/**
 * Seeks the player to the scrubber's place when the user moves it.
 */
class TrackSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Yuth_MusicNotyLayout layout;

    TrackSeekListener(Yuth_MusicNotyLayout layout) {
        this.layout = layout;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress task moves the bar too; only the user's moves seek.
        if (fromUser && layout.playing) {
            layout.statusBar.seekTo((long) progress * layout.duration / seekBar.getMax());
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
