package comparators;

import bookings.BookingItem;

import java.util.Comparator;
import java.util.Date;

/**
 * Kind 1 orders dates, kind 2 orders booking items by their start; both oldest first.
 */
public final class DateComparator implements Comparator {
    public final int kind;

    public DateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Every kind other than 1 is treated as booking items. Objects of another type throw
        // ClassCastException.
        if (kind == 1) {
            return ((Date) o1).compareTo((Date) o2);
        }
        return ((BookingItem) o1).start.compareTo(((BookingItem) o2).start);
    }
}
