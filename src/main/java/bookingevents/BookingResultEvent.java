package bookingevents;

import fare.Ticket;

/**
 * Posted when one booking was loaded (ticket set, error 0) or could not be loaded: 1 internal
 * error, 2 server not reachable, 3 authentication failure (with its exception), 4 not found.
 */
public final class BookingResultEvent {
    public final String bookingId;
    public final Ticket ticket;
    public final int error;
    public final Exception exception;

    /**
     * Success form: error 0 and no exception.
     */
    public BookingResultEvent(String bookingId, Ticket ticket) {
        this(bookingId, ticket, 0, null);
    }

    /**
     * Failure form: ticket is null, and nothing makes exception follow the error code.
     */
    public BookingResultEvent(String bookingId, int error, Exception exception) {
        this(bookingId, null, error, exception);
    }

    /**
     * Private, so no caller can set both a ticket and an error.
     */
    private BookingResultEvent(String bookingId, Ticket ticket, int error, Exception exception) {
        this.bookingId = bookingId;
        this.ticket = ticket;
        this.error = error;
        this.exception = exception;
    }
}
