/*
 * Drives the trip screen through the SignedInTrip helper, which is started before each test and
 * stopped after it. Each test opens a trip from a departure stop id and name, a number, and an
 * arrival stop id and name. It then waits until the trip view state's history mode reaches 6 or 7.
 * After that it checks the first card's views, the chosen via and the passenger options. Rows and
 * options are looked up by PassengerType through the helper.
 */
package com.bratanix.android.bobapp.selsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.PassengerOption;
import app.ticket.PassengerType;
import app.ui.TariffItemView;
import tripmodel.PassengerItem;

/**
 * Trip selection of a signed-in account with a card: the route check against the backend
 * replacement's trip info, and the passenger counts.
 */
@RunWith(RobolectricTestRunner.class)
public class TripSelectionTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets a new helper and
     * no state carries over between tests.
     */
    private final SignedInTrip app = new SignedInTrip();

    @Before
    public void start() throws Exception {
        app.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void routeCheckOffersTheViasOfTheTrip() {
        SelsaNiaFragment trip = app.openTrip("1001", "Hauptbahnhof", 1, "2002", "Universität");
        // The vias are read only once the mode is 6. assertEquals on lists also compares order, so
        // the three vias must come back in exactly this order.
        app.waitFor(() -> trip.tripViewState.history.mode == 6);
        List<String> vias = new ArrayList<>();
        for (PassengerItem via : trip.tripViewState.history.state.vias) {
            vias.add(via.name);
        }
        assertEquals(List.of("Stadtpark", "Marktplatz", "Nordfriedhof"), vias);
        assertEquals(View.VISIBLE, trip.firstCardContent.departureArrivalVia.spinner.getVisibility());
        // the passengers follow once a via is chosen
        assertEquals(View.GONE, trip.firstCardContent.primaryListContainer.getVisibility());
        // Index 1 picks the second via of the list, which the next assertion expects to be
        // Marktplatz.
        app.chooseVia(trip, 1);
        assertEquals("Marktplatz", trip.tripViewState.history.state.selectedVia.name);
        assertEquals(View.VISIBLE, trip.firstCardContent.primaryListContainer.getVisibility());
    }

    @Test
    public void refusedRouteShowsWhyAndOffersNoPassengers() {
        // This uses arrival id "9" and the number 2, and the test waits for mode 7 instead of 6
        // before checking the message.
        SelsaNiaFragment trip = app.openTrip("1001", "Hauptbahnhof", 2, "9", "Nowhere");
        app.waitFor(() -> trip.tripViewState.history.mode == 7);
        assertEquals(View.VISIBLE, trip.firstCardContent.messageView.getVisibility());
        assertEquals(app.string(R.string.trip_not_bookable), trip.firstCardContent.messageView.getText().toString());
        assertEquals(View.GONE, trip.firstCardContent.primaryListContainer.getVisibility());
        assertFalse(trip.primaryButton.isEnabled());
    }

    @Test
    public void passengerCountsStayWithinTheirLimits() {
        SelsaNiaFragment trip = app.openTrip("1001", "Hauptbahnhof", 1, "2001", "Nordfriedhof");
        app.waitFor(() -> trip.tripViewState.history.mode == 6);
        app.chooseVia(trip, 0);
        TariffItemView bikes = app.row(trip, PassengerType.BIKE);
        // Three clicks against an expected count of 2 show that the bike count stops at 2 rather
        // than reaching 3. The disabled increment button is the other side of that limit.
        for (int i = 0; i < 3; i++) {
            bikes.incrementButton.performClick();
        }
        PassengerOption bike = app.option(trip, PassengerType.BIKE);
        assertEquals(2, bike.count);
        assertFalse(bikes.incrementButton.isEnabled());
        TariffItemView adults = app.row(trip, PassengerType.ADULT);
        // After one decrement the adult count is 0, and one increment brings it to 1. The two
        // bikes are still set, and the primary button is expected to be enabled in that state.
        adults.decrementButton.performClick();
        assertEquals(0, app.option(trip, PassengerType.ADULT).count);
        adults.incrementButton.performClick();
        assertEquals(1, app.option(trip, PassengerType.ADULT).count);
        assertTrue(trip.primaryButton.isEnabled());
    }

    @Test
    public void passengerTypesShowIconsOfTheirOwn() {
        SelsaNiaFragment trip = app.openTrip("1001", "Hauptbahnhof", 1, "2001", "Nordfriedhof");
        app.waitFor(() -> trip.tripViewState.history.mode == 6);
        app.chooseVia(trip, 0);
        // Both icons are cast to GradientDrawable, so each row's icon must be one. Only the
        // default state of their fill colors is compared, so two types that differ only in shape
        // would fail.
        GradientDrawable adult = (GradientDrawable) app.row(trip, PassengerType.ADULT).iconView.getDrawable();
        GradientDrawable bike = (GradientDrawable) app.row(trip, PassengerType.BIKE).iconView.getDrawable();
        assertNotEquals(adult.getColor().getDefaultColor(), bike.getColor().getDefaultColor());
    }
}
