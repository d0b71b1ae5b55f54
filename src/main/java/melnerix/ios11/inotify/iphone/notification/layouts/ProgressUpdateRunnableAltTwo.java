/*
 * Scrubber updater for the music layout: progress is position times max divided by duration, so 60
 * of 240 with max 100 gives 25; it re-posts every second until playing is false or duration is 0.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

    class ProgressUpdateRunnableAltTwo
        implements Runnable
    {
    final Yuth_MusicNotyLayout layout;

        ProgressUpdateRunnableAltTwo(Yuth_MusicNotyLayout layout) {
            this.layout = layout;
        }

        public void run() {
            if (layout.playing) {
                if (layout.duration != 0) {
                    layout.trackScrubber.setProgress((int)((layout.statusBar.getCurrentPosition() * layout.trackScrubber.getMax()) / layout.duration));
                    layout.handler.postDelayed(this, 1000L);
                }
            }

        }
    }
