/*
 * Sets the flash view of FlashOnRunnable's layout to the flash-on drawable; FlashOnRunnable calls
 * run() on it directly, on the current thread.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import melnerix.ios11.inotify.iphone.notification.R;

class FlashOnIconRunnable
        implements Runnable 
    { 
  private final FlashOnRunnable parent;

        public void run() {
            parent.layout.flashView.setImageResource(R.drawable.yuth_flash_on);
        }

        FlashOnIconRunnable(FlashOnRunnable runnable) {
            parent = runnable;
        }
    }
