package session;

import java.util.ArrayList;

import app.booking2.BookingDaoImpl;
import app.fare.BookingRequest;

/**
 * One booking run of trip selection. state: 1 idle, 2 in progress, 3 completed, 4 failed,
 * 5 partially completed. bookingId is the server's id of the session once booked; bookingData holds
 * the request's stops, zone and via as checked against the local tables.
 */
public final class BookingSession {
    public final String id;
    public final BookingRequest details;
    public BookingDaoImpl bookingData;
    /**
     * Starts idle (1); applyBooking replaces it with the status of the server's result.
     */
    public int state = 1;
    public String bookingId;
    /**
     * Null until applyBooking sets it together with bookingId.
     */
    public ArrayList tickets;

    public BookingSession(String id, BookingRequest details) {
        this.id = id;
        this.details = details;
    }
}
