package com.bratanix.android.bobapp.bookinglist;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.bookinghistory.presentation.display.BookingHistoryFragment;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListFragment;
import com.bratanix.android.bobapp.bookinglist.presentation.display.BookingListPagerFragment;
import com.bratanix.android.bobapp.utils.views.HeadedCard;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

import app.bookingui.BookingCardHolder;
import card.CardData;
import di.CardComponent;
import fare.PassengerCounts;
import fare.Ticket;
import model.Timestamp;
import registry.ListenerRegistry;
import stops.Stop;
import stubs.BackendServer;

/**
 * The bookings tab, the ticket pager and the booking history of a signed-in account whose bookings
 * are stored on the device, as the app shows them while the server can't refresh them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingListTest {
    private static final String PROJECT = "westnetz";
    private static final long HOUR = 3_600_000L;
    private static final Stop FROM = new Stop("1001", "Hauptbahnhof", 48.1, 11.495);
    private static final Stop TO = new Stop("2001", "Nordfriedhof", 48.115, 11.502);

    private BackendServer server;
    private MainActivity activity;
    private CardComponent component;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("bob.backend.url", server.baseUrl());
        if (com.google.firebase.FirebaseApp.getApps(androidx.test.core.app.ApplicationProvider.getApplicationContext()).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(androidx.test.core.app.ApplicationProvider.getApplicationContext(), new com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("x").setProjectId("x").build());//TMPHACK
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyApplication application = (MyApplication) activity.getApplication();
        component = application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
        ListenerRegistry registry = component.listenerRegistryProvider.get();
        if (!registry.isAvailable()) {
            registry.resume();
        }
        waitFor(registry::isAvailable);
        CardData card = new CardData();
        card.id = "700001";
        card.status = 3;
        Timestamp account = component.accountRepositoryProvider.get().getAccount();
        account.card = card;
        account.state = 4;
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("bob.backend.url");
    }

    @Test
    public void bookingsTabListsTheActiveBookingsGroupedOldestFirst() {
        long now = System.currentTimeMillis();
        store(List.of(ticket("trip", now + 3 * HOUR, 2, counts(2, 0, 0)), ticket("connection", now + HOUR, 2, counts(1, 1, 0)),
                ticket("night", now + 2 * HOUR, 2, counts(0, 0, 1))), false);

        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.bookingListFragment);
        BookingListFragment list = (BookingListFragment) shown();
        waitFor(() -> list.bookingsRecyclerView.getChildCount() == 3);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HeadedCard card = ((BookingCardHolder) list.bookingsRecyclerView.findViewHolderForAdapterPosition(i)).card;
            titles.add(card.titleView.getText().toString());
        }
        assertEquals(List.of(activity.getString(R.string.booking_title_with_connection), activity.getString(R.string.booking_title_ticket),
                activity.getString(R.string.booking_title_trip)), titles);
    }

    @Test
    public void pagerOpensOnTheBookingItWasAskedFor() {
        long now = System.currentTimeMillis();
        store(List.of(ticket("first", now + HOUR, 2, counts(1, 0, 0)), ticket("second", now + 2 * HOUR, 2, counts(1, 0, 0)),
                ticket("third", now + 3 * HOUR, 2, counts(1, 0, 0))), false);

        Bundle arguments = new Bundle();
        arguments.putString("projectId", PROJECT);
        arguments.putString("bookingIdToDisplayFirst", "second");
        activity.navController.navigate(R.id.bookingListPagerFragment, arguments);
        BookingListPagerFragment pager = (BookingListPagerFragment) shown();
        waitFor(() -> pager.viewPager.getAdapter() != null && pager.viewPager.getAdapter().getCount() == 3);

        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("second", pager.viewModel.bookings.get(pager.viewPager.getCurrentItem()).bookingId);
    }

    @Test
    public void historyListsTheExpiredBookingsByDayNewestFirst() {
        long day = 24 * HOUR, now = System.currentTimeMillis();
        List<Date> days = List.of(new Date(now - day), new Date(now - 2 * day), new Date(now - 3 * day));
        store(List.of(ticket("older", days.get(1).getTime(), 3, counts(1, 0, 0)), ticket("oldest", days.get(2).getTime(), 3, counts(1, 0, 0)),
                ticket("newest", days.get(0).getTime(), 3, counts(1, 0, 0))), true);

        Bundle arguments = new Bundle();
        arguments.putString("projectId", PROJECT);
        activity.navController.navigate(R.id.bookingHistoryFragment, arguments);
        BookingHistoryFragment history = (BookingHistoryFragment) shown();
        LinearLayout groups = history.groupsContainer;
        waitFor(() -> groups.getChildCount() == 3);

        SimpleDateFormat format = new SimpleDateFormat("dd. MMM");
        for (int i = 0; i < 3; i++) {
            assertEquals(format.format(days.get(i)), ((TextView) groups.getChildAt(i).findViewById(R.id.date)).getText().toString());
        }
    }

    /** Stores the bookings as the app does after loading them: active ones synced, expired ones replacing the history. */
    private void store(List<Ticket> tickets, boolean expired) {
        Thread writer = new Thread(() -> {
            if (expired) {
                component.bookingStoreProvider.get().replaceAll(tickets);
            } else {
                component.bookingStoreProvider.get().syncBookings(tickets);
            }
        });
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Ticket ticket(String id, long start, int validity, PassengerCounts counts) {
        boolean trip = counts.nightAddon == 0;
        return new Ticket(id, 3, validity, trip ? FROM : null, trip ? TO : null, null, null, counts, new Date(start),
                new Date(start + HOUR), "A", new ArrayList(), "iVBORw0KGgo=");
    }

    private static PassengerCounts counts(int adults, int connectionAdults, int nightAddon) {
        return new PassengerCounts(adults, 0, 0, 0, connectionAdults, 0, 0, 0, nightAddon, 0);
    }

    private Fragment shown() {
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
