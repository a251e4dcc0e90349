package ticketevents;

import project.AppSettings;
import results.BookingResult;

/**
 * Posted when the active bookings of a project were loaded.
 */
public final class BookingResultEvent {
    /**
     * The project travels with the result, so both reach subscribers in one post.
     */
    public final AppSettings project;
    public final BookingResult result;

    public BookingResultEvent(AppSettings project, BookingResult result) {
        this.project = project;
        this.result = result;
    }
}
