/*
 * Booking list item of type 1 that carries an action mode adapter next to the base class's id,
 * start, end, passenger counts and time zone.
 */
package bookings;

import app.search.ActionModeAdapter;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * A trip booking without a connection ticket.
 */
public final class DateGroupItem extends BookingItem {
    public final ActionModeAdapter actionMode;

    public DateGroupItem(String bookingId, Date start, Date end, ActionModeAdapter actionMode, Map passengerCounts, TimeZone timeZone) {
        super(bookingId, 1, start, end, passengerCounts, timeZone);
        this.actionMode = actionMode;
    }
}
