package melnerix.ios11.inotify.iphone.notification.models;

/**
 * One calendar event instance: its event id, title and start time as text.
 */
public class CalendarEvent {
    private final long eventId;
    private final String title;
    private final String time;

    public CalendarEvent(long eventId, String title, String time) {
        this.eventId = eventId;
        this.title = title;
        this.time = time;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
