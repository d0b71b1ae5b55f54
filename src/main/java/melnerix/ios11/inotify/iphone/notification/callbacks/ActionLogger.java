package melnerix.ios11.inotify.iphone.notification.callbacks;

/**
 * Receives notification actions from the pager listeners.
 */
public interface ActionLogger {
    /**
     * Reports a notification action.
     *
     * @param b flag passed with the action
     * @param actionStr the notification key or id, or "clearAllNoti"
     */
    void sendAction(boolean b, String actionStr);
}
