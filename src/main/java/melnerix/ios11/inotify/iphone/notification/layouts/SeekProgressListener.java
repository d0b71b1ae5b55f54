package melnerix.ios11.inotify.iphone.notification.layouts;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final Yuth_AllFunctionNotyLayout layout;

    SeekProgressListener(Yuth_AllFunctionNotyLayout yuth_AllFunctionNotyLayout) {
        layout = yuth_AllFunctionNotyLayout;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Progress values of 10 or below are ignored, so the level is never set under 11.
        if (i > 10) {
            layout.settingsHelper.setLevel(i);
        }
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
