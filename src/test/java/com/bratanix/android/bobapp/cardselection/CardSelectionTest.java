package com.bratanix.android.bobapp.cardselection;

import static com.bratanix.android.bobapp.cardselection.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.android.bobapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card list after the sign-in: each card with its status, a new card assigned to this device and
 * a refused assignment.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSelectionTest {
    private SignedInApp app;

    @Before
    public void start() throws Exception {
        app = new SignedInApp();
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
        waitFor(() -> app.destination() == R.id.nav_home);
        assertEquals("Neue Karte", app.component().accountRepositoryProvider.get().getAccount().card.name);
    }

    @Test
    public void aRefusedAssignmentShowsTheRefusal() throws Exception {
        app.anotherDeviceAsksFor("700001");

        app.pressCardButton("Zweitkarte");
        app.confirmDialog();
        String refusal = app.activity.getString(R.string.card_linking_error_refused);
        waitFor(() -> app.texts().contains(refusal));
        assertEquals(R.id.listCard, app.destination());
    }
}
