package bookings;

import app.ticket.PassengerType;

import java.util.Date;
import java.util.TimeZone;

/**
 * A booking without a trip: an add-on ticket with its count.
 */
public final class BookingTicketItem extends BookingItem {
    public final int ticketNumber;
    /**
     * Every instance has the same passenger type.
     */
    public final PassengerType passengerType = PassengerType.NIGHT_ADDON;

    public BookingTicketItem(String bookingId, Date start, Date end, int ticketNumber, TimeZone timeZone) {
        // Type 2, with no passenger counts, so passengerCounts is null.
        super(bookingId, 2, start, end, null, timeZone);
        this.ticketNumber = ticketNumber;
    }
}
