package melnerix.ios11.inotify.iphone.notification.layouts;

class FlashOnRunnable implements Runnable
{
 final Yuth_AllFunctionNotyLayout layout;


        public void run() 
        {
            // Posted by a Handler on the view's thread, so the icon is changed right here.
            new FlashOnIconRunnable(this).run();
        }

        FlashOnRunnable(Yuth_AllFunctionNotyLayout layout) {
            this.layout = layout;
        }
 }
