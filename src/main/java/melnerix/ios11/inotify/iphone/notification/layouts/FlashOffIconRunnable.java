/*
 * Sets the flash view of FlashOffRunnable's layout to the flash-off drawable; FlashOffRunnable
 * runs it directly rather than posting it.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import melnerix.ios11.inotify.iphone.notification.R;

class FlashOffIconRunnable
        implements Runnable 
    {
 private final FlashOffRunnable parent;

        public void run() {
            parent.layout.flashView.setImageResource(R.drawable.yuth_flash_off);
        }

        FlashOffIconRunnable(FlashOffRunnable parent) {
            this.parent = parent;
        }
    }
