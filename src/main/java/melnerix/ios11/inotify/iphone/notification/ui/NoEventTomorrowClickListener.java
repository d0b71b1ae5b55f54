package melnerix.ios11.inotify.iphone.notification.ui;

/**
 * Opens the calendar at tomorrow when the "no event" text of tomorrow is tapped, then closes the
 * panel.
 */
class NoEventTomorrowClickListener extends NoEventTodayClickListener {
    NoEventTomorrowClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        super(notificationPagerAdapter);
    }

    @Override
    long time() {
        // Adds 86,400,000 ms, one 24-hour day; the L keeps the product in long.
        return super.time() + 24 * 60 * 60 * 1000L;
    }
}
