package results;

import java.util.Collection;

/**
 * Outcome of loading bookings: status and reason as BookingTask sets them, the stored bookings,
 * and the bookings fetched from the server (null unless the fetch succeeded).
 */
public final class BookingResult {
    /**
     * Codes as BookingTask sets them; this class neither checks nor names them.
     */
    public final int status;
    public final int reason;
    public final Collection bookings;
    public final Collection fallbackBookings;

    public BookingResult(int status, int reason, Collection bookings, Collection fallbackBookings) {
        this.status = status;
        this.reason = reason;
        this.bookings = bookings;
        this.fallbackBookings = fallbackBookings;
    }
}
