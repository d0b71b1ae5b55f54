package melnerix.ios11.inotify.iphone.notification.layouts;

class FlashOnRunnable implements Runnable
{
 final Yuth_AllFunctionNotyLayout layout;


        public void run() 
        {
            // Wraps FlashOnIconRunnable in a new Thread object.
            new Thread(new FlashOnIconRunnable(this));
        }

        FlashOnRunnable(Yuth_AllFunctionNotyLayout layout) {
            this.layout = layout;
        }
 }
