/*
 * Robolectric tests for the booking history screen. start() launches a stub backend, points the
 * app at it through a system property, saves an active project id and a signed-in account with a
 * card, then builds MainActivity. Each test first writes tickets through the project's
 * BookingStore on a worker thread. It then either opens the history screen and reads its day
 * groups, or queries the stored bookings directly. inBackground, idle and waitFor handle threading
 * and the main looper, and stop() ends the server and clears the property after each test.
 */
package com.bratanix.android.bobapp.bookinghistory;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.SignedInApp;
import com.bratanix.android.bobapp.bookinghistory.presentation.display.BookingHistoryFragment;
import com.google.firebase.provider.FirebaseInitProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import account.AccountRepository;
import app.booking.BookingStore;
import card.CardData;
import dao.AccountRow;
import di.CardComponent;
import fare.PassengerCounts;
import fare.Ticket;
import model.Account;
import stops.Stop;
import stubs.BackendServer;

/**
 * The booking history of an app that booked before: its expired bookings are stored on the device
 * and the server does not take the stale sign-in, so the stored history is what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingHistoryTest {
    private static final String PROJECT = "westnetz";
    private static final long HOUR = 3_600_000L;

    private BackendServer server;
    private MainActivity activity;
    private CardComponent component;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // The property is set before the activity is built, so anything read during setup already
        // sees the stub's URL.
        System.setProperty("bob.backend.url", server.baseUrl());
        MyApplication application = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the active project id is stored before the component
        // lookup and the activity launch read it.
        application.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", PROJECT).commit();
        // Both tests take their BookingStore from this project component, so they write to the
        // store that the history screen reads.
        component = application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
        CardData card = new CardData();
        card.id = "700001";
        card.status = 3;
        AccountRepository accounts = component.accountRepositoryProvider.get();
        Account account = accounts.getAccount();
        account.accountId = "100200300";
        account.card = card;
        account.state = 4;
        // The insert runs on a worker thread and is joined, so the account row exists before
        // MainActivity is built.
        inBackground(() -> accounts.accountDao.insertAccount(AccountRow.of(account)));
        // Setting up FirebaseInitProvider before the activity lets Firebase initialise as it would
        // at a real app start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("bob.backend.url");
    }

    @Test
    public void historyListsTheExpiredBookingsByDayNewestFirst() {
        long day = 24 * HOUR, now = System.currentTimeMillis();
        List<Date> days = List.of(new Date(now - day), new Date(now - 2 * day), new Date(now - 3 * day));
        // Tickets are stored out of order (day 2, day 3, day 1), so the expected order newest
        // first (day 1, 2, 3) must come from the screen's sorting, not from insertion order.
        List<Ticket> expired = List.of(ticket("older", days.get(1)), ticket("oldest", days.get(2)), ticket("newest", days.get(0)));
        inBackground(() -> component.bookingStoreProvider.get().replaceAll(expired));

        Bundle arguments = new Bundle();
        arguments.putString("projectId", PROJECT);
        activity.navController.navigate(R.id.bookingHistoryFragment, arguments);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        BookingHistoryFragment history = (BookingHistoryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        LinearLayout groups = history.groupsContainer;
        // One group per distinct day is expected, so three tickets on three days give three
        // children.
        waitFor(() -> groups.getChildCount() == 3);

        // The pattern uses the default locale, the same as the expected text built here, so group
        // i's date header must equal days[i].
        SimpleDateFormat format = new SimpleDateFormat("dd. MMM");
        for (int i = 0; i < 3; i++) {
            assertEquals(format.format(days.get(i)), ((TextView) groups.getChildAt(i).findViewById(R.id.date)).getText().toString());
        }
    }

    @Test
    public void aHistoryThatCannotBeStoredKeepsTheStoredOne() {
        BookingStore store = component.bookingStoreProvider.get();
        Ticket undated = ticket("undated", new Date());
        // With no end date the second replaceAll is expected to throw; the exception is caught
        // inside the job because an exception on the worker thread would not reach the test
        // thread.
        undated.validTo = null;
        inBackground(() -> store.replaceAll(List.of(ticket("stored", new Date(0)))));
        inBackground(() -> {
            try {
                store.replaceAll(List.of(undated));
            } catch (IllegalArgumentException expected) {
            }
        });
        List<Object> history = new ArrayList<>();
        inBackground(() -> history.addAll(store.bookingDao.getBookingsByValidityStatus(3)));
        // One row means the failed replace left the earlier stored ticket in place instead of
        // clearing it.
        assertEquals(1, history.size());
    }

    /**
     * Each ticket runs from start to one hour later and uses the same two stops and passenger
     * counts, so tickets differ only by id and date.
     */
    private static Ticket ticket(String id, Date start) {
        return new Ticket(id, 3, 3, new Stop("1001", "Hauptbahnhof", 48.1, 11.495), new Stop("2001", "Nordfriedhof", 48.115, 11.502),
                null, null, new PassengerCounts(1, 0, 0, 0, 0, 0, 0, 0, 0, 0), start, new Date(start.getTime() + HOUR), "A",
                new ArrayList(), null);
    }

    private static void inBackground(Runnable job) {
        Thread worker = new Thread(job);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // An interrupted join fails the test rather than letting it continue before the job
            // has finished.
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so the navigation posted at the line above it
        // takes effect.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        SignedInApp.idleUntil(10, condition);
    }
}
