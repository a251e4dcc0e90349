/*
 * Checks the card list reached after sign-in. It covers the statuses of the server's existing
 * cards, creating a new card and assigning it to this device, and a refusal when another device
 * has already asked for the card. It also checks that choosing trip selection with no card in use
 * lands back on the card list. Each test builds its own SignedInApp, which signs in during
 * construction.
 */
package com.bratanix.android.bobapp.cardselection;

import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.android.bobapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The card list after the sign-in: each card with its status, a new card assigned to this device, a
 * refused assignment and trip selection chosen before a card is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSelectionTest {
    private SignedInApp app;

    @Before
    public void start() throws Exception {
        app = new SignedInApp();
        // Both cards from the server must be on screen before any test reads statuses or presses
        // their buttons.
        waitFor(() -> app.texts().contains("Zweitkarte") && app.texts().contains("Alte Karte"));
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aCreatedCardIsAssignedAndTripSelectionFollows() throws Exception {
        assertTrue(app.texts().contains(app.activity.getString(R.string.takenCardStatus)));
        assertTrue(app.texts().contains(app.activity.getString(R.string.proposedCardStatus)));

        app.createCard("Neue Karte");
        app.pressCardButton("Neue Karte");
        app.confirmDialog();
        // After the assignment is confirmed, the app moves on to trip selection, the
        // action_description destination.
        waitFor(() -> app.destination() == R.id.action_description);
        assertEquals("Neue Karte", app.component().accountRepositoryProvider.get().getAccount().card.name);
    }

    @Test
    public void tripWithoutACardInUseEndsOnTheCardList() {
        List<Integer> visited = new ArrayList<>();
        // Records every destination change, so the test can count how often trip selection was
        // entered.
        app.navController().addOnDestinationChangedListener((controller, destination, arguments) -> visited.add(destination.getId()));
        ((BottomNavigationView) app.activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.action_description);
        waitFor(() -> visited.contains(R.id.nav_home) && app.destination() == R.id.expandActionView);
        // One more looper run after the wait proves nothing navigates again once the card list is
        // reached.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.expandActionView, app.destination());
        // Trip selection is entered exactly once and then left for the card list, with no loop
        // back.
        assertEquals(1, Collections.frequency(visited, R.id.action_description));
    }

    @Test
    public void aRefusedAssignmentShowsTheRefusal() throws Exception {
        // The other device's request is placed first, so this device's assignment below ends in
        // the refusal message.
        app.anotherDeviceAsksFor("700001");

        app.pressCardButton("Zweitkarte");
        app.confirmDialog();
        String refusal = app.activity.getString(R.string.card_linking_error_refused);
        waitFor(() -> app.texts().contains(refusal));
        assertEquals(R.id.expandActionView, app.destination());
    }
}
