package pager;

import androidx.lifecycle.ViewModel;

import bookings.BookingItem;

import java.util.ArrayList;

/**
 * The bookings shown by the list and the pager, and which booking the pager opens on.
 */
public final class BookingPagerState extends ViewModel {
    /**
     * Held in a ViewModel, so the list outlives configuration changes such as rotation.
     */
    public ArrayList<BookingItem> bookings;
    public String bookingIdToDisplayFirst;
    public String currentBookingId;
}
