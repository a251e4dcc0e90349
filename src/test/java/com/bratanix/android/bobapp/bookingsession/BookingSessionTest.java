/*
 * Drives trip selection in a signed-in app to the booking session screen and checks what follows.
 * A completed booking is stored and shown first in the booking list, and a refusal by the server
 * shows the retry view with the generic error. The presenter must pick the ticket that has a start
 * date. The book() helper takes the screen steps.
 */
package com.bratanix.android.bobapp.bookingsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookingsession.presentation.display.ZalroNorFragment;
import com.bratanix.android.bobapp.selsania.SignedInTrip;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.bookingsession.presenter.ZalroNorPresenter;
import app.ticket.PassengerType;
import fare.Ticket;
import session.BookingSession;

/**
 * The booking session that trip selection's confirmation starts, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingSessionTest {
    /**
     * JUnit makes a new instance for each test, so each test works on its own SignedInTrip,
     * started and stopped around it.
     */
    private final SignedInTrip app = new SignedInTrip();

    @Before
    public void start() throws Exception {
        // Set before app.start so the delay holds for the whole test. completeDirectBookings waits
        // this delay plus 100 ms: 400 ms here instead of 1100 ms by default.
        System.setProperty("stubs.bookingDelayMs", "300");
        app.start();
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty("stubs.bookingDelayMs");
    }

    @Test
    public void completedSessionStoresTheBookingAndOpensTheBookingList() {
        book();
        app.waitFor(() -> app.destination() == R.id.bookingListPagerFragment);
        // The booking list receives the new booking's id as bookingIdToDisplayFirst. Finding that
        // id in the local store proves the booking was saved and not only shown.
        String shown = app.activity.navController.getCurrentBackStackEntry().getArguments().getString("bookingIdToDisplayFirst");
        assertNotNull(app.storedBooking(shown));
    }

    @Test
    public void sessionTheServerRefusesShowsTheErrorWithRetry() throws Exception {
        // the card already holds as many active bookings as the contract allows
        for (int i = 0; i < 3; i++) {
            app.bookDirectly("1001", "2001");
        }
        // The three direct sessions must be finished on the server before the app books. This
        // sleeps past the delay and fetches each one.
        app.completeDirectBookings();
        ZalroNorFragment session = book();
        app.waitFor(() -> session.retryView.getVisibility() == View.VISIBLE);
        assertEquals(app.string(R.string.booking_error_generic), session.retryView.getExplanationText());
        assertEquals(View.GONE, session.loadingView.getVisibility());
    }

    @Test
    public void sessionShowsTheTicketWithAStartEvenAfterOneWithout() throws Exception {
        BookingSession session = new BookingSession("s1", null);
        Ticket dated = new Ticket("t2", 1, 1, null, null, null, null, null, new Date(), null, null, null, null);
        session.tickets = new ArrayList<>(List.of(
                new Ticket("t1", 1, 1, null, null, null, null, null, null, null, null, null, null), dated));
        // The first ticket has no start date and the second has one. The dated ticket must come
        // back by identity even though it comes second.
        assertSame(dated, ZalroNorPresenter.determineBookingToShow(session));
    }

    /** Chooses a trip for one adult, confirms it and waits for the booking session screen. */
    private ZalroNorFragment book() {
        SelsaNiaFragment trip = app.openTrip("1001", "Hauptbahnhof", 1, "2001", "Nordfriedhof");
        // The via and passenger steps read tripViewState.history, so the helper first waits for
        // its mode to reach 6.
        app.waitFor(() -> trip.tripViewState.history.mode == 6);
        app.chooseVia(trip, 0);
        app.row(trip, PassengerType.ADULT).incrementButton.performClick();
        app.waitFor(trip.primaryButton::isEnabled);
        trip.primaryButton.performClick();
        // The purchase asks through two dialogs in a row. Each confirmDialog waits for a showing
        // dialog before it presses.
        app.confirmDialog();
        app.confirmDialog();
        app.waitFor(() -> app.shown() instanceof ZalroNorFragment);
        return (ZalroNorFragment) app.shown();
    }
}
