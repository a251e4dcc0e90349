package com.bratanix.android.bobapp.bookinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookinglist.BookingListPresenter;
import bookings.BookingItem;
import bookings.BookingSection;
import bookings.BookingTicketItem;
import bookings.DateGroupItem;
import fare.PassengerCounts;
import fare.Ticket;
import project.AppSettings;
import stops.Stop;

/**
 * How the booking list groups the active bookings: a trip, a trip with a connection ticket, or a
 * supplement without a trip, oldest validity first.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingListGroupingTest {
    private static final Stop FROM = new Stop("1001", "Hauptbahnhof", 48.1, 11.495);
    private static final Stop TO = new Stop("2001", "Nordfriedhof", 48.115, 11.502);

    private final BookingListPresenter presenter = new BookingListPresenter(null,
            new AppSettings("westnetz", "Westnetz", "", "http://127.0.0.1/", null), new EventBus());

    @Test
    public void ticketsAreGroupedByTheirPassengerTypesAndSortedByStart() throws Exception {
        List<Ticket> tickets = List.of(
                ticket("trip", 3, FROM, TO, new PassengerCounts(2, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
                ticket("connection", 1, FROM, TO, new PassengerCounts(1, 0, 0, 0, 1, 0, 0, 0, 0, 0)),
                ticket("night", 2, null, null, new PassengerCounts(0, 0, 0, 0, 0, 0, 0, 0, 1, 0)));

        List<BookingItem> items = presenter.toBookingsModel(tickets).bookings;

        assertEquals(List.of("connection", "night", "trip"), ids(items));
        assertEquals(BookingSection.class, items.get(0).getClass());
        assertEquals(BookingTicketItem.class, items.get(1).getClass());
        assertEquals(DateGroupItem.class, items.get(2).getClass());
        assertEquals(1, ((BookingTicketItem) items.get(1)).ticketNumber);
    }

    @Test
    public void aTripWithoutItsStopsIsRejected() {
        List<Ticket> tickets = List.of(ticket("broken", 1, null, TO, new PassengerCounts(1, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        assertThrows(InternalErrorException.class, () -> presenter.toBookingsModel(tickets));
    }

    private static Ticket ticket(String id, int hour, Stop from, Stop to, PassengerCounts counts) {
        Date start = new Date(hour * 3_600_000L);
        return new Ticket(id, 3, 2, from, to, null, null, counts, start, new Date(start.getTime() + 3_600_000L), null,
                new ArrayList(), null);
    }

    private static List<String> ids(List<BookingItem> items) {
        List<String> ids = new ArrayList<>();
        for (BookingItem item : items) {
            ids.add(item.bookingId);
        }
        return ids;
    }
}
