/*
 * Opens the departure selection screen inside the home graph of a freshly started MainActivity,
 * without signing in. It checks the stop search, the storing of favourite ranks, the nearby tab
 * with a simulated location, and the state shown when location permission is denied. Setup starts
 * the stub server, sets the backend URL and active project, and waits for the project's listener
 * registry to become available. Tests drive the fragment through its public views and adapters and
 * read stop ranks from the database on a separate thread. Every wait uses SignedInApp.idleUntil
 * with a 30 s limit.
 */
package com.bratanix.android.bobapp.departurearrivalselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.SignedInApp;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.stops.StopSelectionFragment;
import app.ui.ApproachableItemView;
import booking.BookingEvent;
import di.CardComponent;
import registry.ListenerRegistry;
import stops.Stop;
import stubs.BackendServer;
import viewmodel.SelectionViewModel;

/**
 * The departure and arrival selection as trip selection opens it, against the backend replacement
 * with its stops and zones loaded into the database by the project's initialization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DepartureArrivalSelectionTest {
    private static final String PROJECT = "westnetz";

    private BackendServer server;
    private MainActivity activity;
    /**
     * The project's component, kept so rank can reach the stop DAO.
     */
    private CardComponent component;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("bob.backend.url", server.baseUrl());
        // The stored project is initialized at the app's start: its stops and zones are loaded.
        ApplicationProvider.getApplicationContext().getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", Context.MODE_PRIVATE)
                .edit().putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", PROJECT).commit();
        // the system starts the manifest's content providers before the app's activities
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same lookup as SignedInApp.component, for the same project id.
        component = ((MyApplication) activity.getApplication()).appComponent.bookingViewModelFactoryProvider.get()
                .getProjectComponent(((MyApplication) activity.getApplication()).appComponent, PROJECT);
        ListenerRegistry registry = component.listenerRegistryProvider.get();
        // Every test needs the registry available first, and this wait allows up to 30 s.
        waitFor(registry::isAvailable);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("bob.backend.url");
    }

    @Test
    public void searchListsMatchingStopsClosestNameFirstAndReturnsTheChosenOne() {
        DepartureOrArrivalSelectionFragment fragment = open(true);
        fragment.searchEditText.requestFocus();
        // No stop matches qqq, so the title switches to the no-match text.
        fragment.searchEditText.setText("qqq");
        waitFor(() -> fragment.titleText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.departure_search_no_match), fragment.titleText.getText().toString());

        fragment.searchEditText.setText("bahnhof");
        // Waits for results so the order is checked on the finished list.
        waitFor(() -> !fragment.listAdapter.items.isEmpty());
        // "Südbahnhof" is 3 edits from the query, "Hauptbahnhof" 5, though the table holds it first
        assertEquals(List.of("Südbahnhof", "Hauptbahnhof"), names(fragment.listAdapter.items));

        // Looper runs before and after the click let the rows be laid out and the click's
        // navigation complete.
        idle();
        fragment.recyclerView.getChildAt(0).performClick();
        idle();
        // the chosen stop goes back to trip selection through the graph's view model
        SelectionViewModel selection = new ViewModelProvider(activity.navController.getBackStackEntry(R.id.nav_graph),
                new ViewModelProvider.NewInstanceFactory()).get(SelectionViewModel.class);
        // The first row, Südbahnhof, has id 3001, and it arrives in the view model scoped to
        // nav_graph.
        assertEquals("3001", selection.departure.id);
    }

    @Test
    public void draggingFavouritesStoresTheirNewRanks() {
        DepartureOrArrivalSelectionFragment fragment = open(true);
        // Page 1 is the favourites tab, told apart by its ARG_ONLY_FAVOURITES argument.
        StopSelectionFragment favourites = page(fragment, 1);
        // the favourites tab has loaded its (still empty) list before the stops are marked
        waitFor(() -> favourites.presenter.state == 3);
        fragment.searchEditText.requestFocus();
        fragment.searchEditText.setText("Rathaus");
        waitFor(() -> !fragment.listAdapter.items.isEmpty());
        // Rathaus, id 1003, is marked first and gets rank 1. Klinikum, 3002, marked second, gets
        // rank 2.
        fragment.onFavoriteChanged((BookingEvent) fragment.listAdapter.items.get(0), true);
        waitFor(() -> rank("1003") == 1);
        fragment.searchEditText.setText("Klinikum");
        // Waits for Klinikum to be the first hit, since the list may still show the Rathaus result
        // just after the text changes.
        waitFor(() -> !fragment.listAdapter.items.isEmpty() && "Klinikum".equals(((BookingEvent) fragment.listAdapter.items.get(0)).name));
        fragment.onFavoriteChanged((BookingEvent) fragment.listAdapter.items.get(0), true);
        waitFor(() -> rank("3002") == 2);

        fragment.viewPager.setCurrentItem(1);
        // The favourites tab lists both stops in rank order.
        waitFor(() -> names(favourites.adapter.items).equals(List.of("Rathaus", "Klinikum")));

        favourites.fab.performClick();
        // The move between two fab presses swaps rows 0 and 1. Klinikum then has rank 1 and
        // Rathaus rank 2 in the database.
        favourites.adapter.onItemMove(0, 1);
        favourites.fab.performClick();
        waitFor(() -> rank("3002") == 1 && rank("1003") == 2);
        waitFor(() -> names(favourites.adapter.items).equals(List.of("Klinikum", "Rathaus")));
    }

    @Test
    public void nearbyTabListsStopsAroundTheDeviceWithDistances() {
        Application application = ApplicationProvider.getApplicationContext();
        // Permission, an enabled GPS provider and a fix at 48.1000, 11.4950 are set up before the
        // screen opens.
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1000);
        here.setLongitude(11.4950);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locationManager).simulateLocation(here);

        DepartureOrArrivalSelectionFragment fragment = open(true);
        StopSelectionFragment nearby = page(fragment, 0);
        // The fix is simulated again once the page exists, so a listener registered by the nearby
        // tab also receives it.
        Shadows.shadowOf(locationManager).simulateLocation(here);
        waitFor(() -> !nearby.adapter.items.isEmpty());
        assertEquals(List.of("Hauptbahnhof", "Stadtpark", "Marktplatz", "Rathaus"), names(nearby.adapter.items));
        assertTrue(nearby.recyclerView.getVisibility() == View.VISIBLE);
        // each row shows its distance from the device, metric outside the US
        ApproachableItemView stadtpark = (ApproachableItemView) nearby.recyclerView.getChildAt(1);
        assertEquals("Stadtpark", stadtpark.name.getText().toString());
        assertEquals("579 m", stadtpark.distance.getText().toString());
    }

    @Test
    public void nearbyTabWithoutLocationPermissionShowsTheDeniedState() {
        DepartureOrArrivalSelectionFragment fragment = open(true);
        StopSelectionFragment nearby = page(fragment, 0);
        // The denial for request code 1 goes straight to the activity, with no permission dialog
        // involved.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        waitFor(() -> nearby.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.stops_nearby_permission_denied), nearby.emptyText.getText().toString());
    }

    private DepartureOrArrivalSelectionFragment open(boolean departure) {
        Bundle arguments = new Bundle();
        arguments.putString("projectId", PROJECT);
        // fenlaVan carries the flag as given, and every test here passes true.
        arguments.putBoolean("fenlaVan", departure);
        // Trip selection's route fields open this screen from inside the home graph; entering the
        // graph and opening the screen in one go leaves the graph's start screen uncreated.
        activity.navController.navigate(R.id.nav_home_graph, arguments);
        activity.navController.navigate(R.id.departureOrArrivalSelectionFragment, arguments);
        // Runs the pending fragment transactions so the new screen is the primary navigation
        // fragment.
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (DepartureOrArrivalSelectionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private StopSelectionFragment page(DepartureOrArrivalSelectionFragment fragment, int position) {
        // Waits for a page with a created view, then looks it up again to return it.
        waitFor(() -> pageAt(fragment, position) != null);
        return pageAt(fragment, position);
    }

    private static StopSelectionFragment pageAt(DepartureOrArrivalSelectionFragment fragment, int position) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof StopSelectionFragment && child.getView() != null
                    && child.getArguments().getBoolean("ARG_ONLY_FAVOURITES") == (position == 1)) {
                return (StopSelectionFragment) child;
            }
        }
        return null;
    }

    private int rank(String stopId) {
        // The one-element array carries the value out of the lambda.
        int[] rank = new int[1];
        // The DAO is read on a new thread, and the caller joins it. A missing stop gives -1.
        Thread reader = new Thread(() -> {
            Stop stop = component.stopDataSourceProvider.get().dao.findById(stopId);
            rank[0] = stop == null ? -1 : stop.favoriteRank;
        });
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return rank[0];
    }

    private static List<String> names(List items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Each item must be a BookingEvent, or the cast throws ClassCastException.
            names.add(((BookingEvent) item).name);
        }
        return names;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 30 s limit, longer than the 20 s used by SignedInApp.waitFor.
        SignedInApp.idleUntil(30, condition);
    }
}
