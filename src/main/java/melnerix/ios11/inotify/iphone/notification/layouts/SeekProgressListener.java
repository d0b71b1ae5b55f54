/*
 * Passes seek bar values to layout.settingsHelper.setLevel but ignores 10 or less, so dragging
 * down to 5 keeps the previous level; touch start and stop do nothing.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final Yuth_AllFunctionNotyLayout layout;

    SeekProgressListener(Yuth_AllFunctionNotyLayout layout) {
        this.layout = layout;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress > 10) {
            layout.settingsHelper.setLevel(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
