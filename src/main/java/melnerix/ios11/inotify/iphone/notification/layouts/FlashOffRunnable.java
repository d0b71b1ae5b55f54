package melnerix.ios11.inotify.iphone.notification.layouts;

class FlashOffRunnable implements Runnable
    {
 final Yuth_AllFunctionNotyLayout layout;

        public void run() {
            // Wraps FlashOffIconRunnable in a new Thread object.
            new Thread(new FlashOffIconRunnable(this));
        }

        FlashOffRunnable(Yuth_AllFunctionNotyLayout layout) {
            this.layout = layout;
        }

    }
