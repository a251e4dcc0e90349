package bookings;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * One booking of the booking list; type 1 is a DateGroupItem, 2 a BookingTicketItem, 3 a
 * BookingSection.
 */
public abstract class BookingItem {
    public final String bookingId;
    public final int type;
    public final Date start;
    public final Date end;
    public final Map passengerCounts;
    public final TimeZone timeZone;

    /**
     * Only the subclasses pass type, as 1, 2 or 3.
     */
    public BookingItem(String bookingId, int type, Date start, Date end, Map passengerCounts, TimeZone timeZone) {
        this.bookingId = bookingId;
        this.type = type;
        this.start = start;
        this.end = end;
        // Null for BookingTicketItem.
        this.passengerCounts = passengerCounts;
        this.timeZone = timeZone;
    }
}
