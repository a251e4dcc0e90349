/*
 * Booking list item of type 3 that carries an action mode adapter next to the base class's id,
 * times, passenger counts and time zone.
 */
package bookings;

import app.search.ActionModeAdapter;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * A trip booking that includes a connection ticket.
 */
public final class BookingSection extends BookingItem {
    public final ActionModeAdapter actionMode;

    public BookingSection(String bookingId, Date start, Date end, ActionModeAdapter actionMode, Map passengerCounts, TimeZone timeZone) {
        super(bookingId, 3, start, end, passengerCounts, timeZone);
        this.actionMode = actionMode;
    }
}
