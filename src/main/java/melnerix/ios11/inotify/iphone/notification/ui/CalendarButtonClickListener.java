package melnerix.ios11.inotify.iphone.notification.ui;

/**
 * Opens the calendar at the current time when the calendar button is tapped, then closes the
 * panel.
 */
class CalendarButtonClickListener extends NoEventTodayClickListener {
    /**
     * Today's behaviour unchanged: time() is not overridden, so the calendar opens at now.
     */
    CalendarButtonClickListener(NotificationPagerAdapter notificationPagerAdapter) {
        super(notificationPagerAdapter);
    }
}
