package melnerix.ios11.inotify.iphone.notification.layouts;

class FlashOffRunnable implements Runnable
    {
 final Yuth_AllFunctionNotyLayout layout;

        public void run() {
            // Posted by a Handler on the view's thread, so the icon is changed right here.
            new FlashOffIconRunnable(this).run();
        }

        FlashOffRunnable(Yuth_AllFunctionNotyLayout layout) {
            this.layout = layout;
        }

    }
