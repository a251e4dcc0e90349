package historyevents;

import project.AppSettings;
import results.BookingResult;

/**
 * Posted when the booking history of a project was loaded.
 */
public final class BookingHistoryEvent {
    public final AppSettings settings;
    /**
     * Receivers should check settings, since each project posts its own result.
     */
    public final BookingResult state;

    public BookingHistoryEvent(AppSettings settings, BookingResult state) {
        this.settings = settings;
        this.state = state;
    }
}
