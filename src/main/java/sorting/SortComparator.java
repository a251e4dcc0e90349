/*
 * Compares two BookingEvent entries by favoriteOrder; kind plays no part in the order, and an
 * argument of another type fails the cast.
 */
package sorting;

import java.util.Comparator;

import booking.BookingEvent;

/**
 * Orders list entries by favourite rank, lowest first.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((BookingEvent) first).favoriteOrder, ((BookingEvent) second).favoriteOrder);
    }
}
