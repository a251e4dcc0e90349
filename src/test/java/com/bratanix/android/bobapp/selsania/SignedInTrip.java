/*
 * Starts the app against a stub backend server and signs it in with SignedInApp's browser helpers.
 * It then creates a card on the server, requests it and sets it on the in-memory account, so trip
 * selection can be opened. start must run before any other member and stop after, since every
 * helper reads server, activity or component set in start. Tests pass departure and arrival
 * through the graph's SelectionViewModel, open trip selection, fill its rows and press through
 * dialogs. call books on the server outside the app, and the session ids are kept so
 * completeDirectBookings can fetch each one after the stubbed delay.
 */
package com.bratanix.android.bobapp.selsania;

import static com.bratanix.android.bobapp.cardselection.SignedInApp.installBrowser;
import static com.bratanix.android.bobapp.cardselection.SignedInApp.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.SignedInApp;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.booking.PassengerOption;
import app.booking2.Zone;
import app.tasks.OpenHelperConfig;
import app.ticket.PassengerType;
import app.ui.ItemViewHolder;
import app.ui.TariffItemView;
import card.CardData;
import di.CardComponent;
import fare.Ticket;
import model.Account;
import stubs.BackendServer;
import viewmodel.SelectionViewModel;

/**
 * The app started against the backend replacement, signed in (the test plays the host's browser)
 * with a card of its own, and the steps of trip selection as a user takes them.
 */
public final class SignedInTrip {
    /**
     * Stored as the active project, used for the component lookup and passed as the projectId
     * argument.
     */
    public static final String PROJECT = "westnetz";

    public BackendServer server;
    public MainActivity activity;
    private ActivityController<MainActivity> controller;
    public CardComponent component;
    /**
     * Session ids from bookDirectly in order. The list is never cleared, so completeDirectBookings
     * fetches every one each time.
     */
    private final List<String> directSessions = new ArrayList<>();

    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("bob.backend.url", server.baseUrl());
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.tls(false).getSocketFactory());
        installBrowser();
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", PROJECT).commit();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        MyApplication application = (MyApplication) activity.getApplication();
        component = application.appComponent.bookingViewModelFactoryProvider.get().getProjectComponent(application.appComponent, PROJECT);
        signIn(activity);
        // Sign-in ends on the card list, expandActionView, before the card is made.
        waitFor(() -> destination() == R.id.expandActionView);
        // Creates a card named Trip on the server and takes its id from newCard in the reply.
        String cardId = call("POST", "card?contractId=" + contract() + "&name=Trip", null).getJSONObject("newCard").getString("id");
        call("PUT", "card/request?contractId=" + contract() + "&card=" + cardId, null);
        CardData card = new CardData();
        card.id = cardId;
        // The card is set on the in-memory account with status 3 and the account's state with 4,
        // instead of through the card list.
        card.status = 3;
        Account account = component.accountRepositoryProvider.get().getAccount();
        account.card = card;
        account.state = 4;
    }

    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("bob.backend.url");
    }

    /** Hands departure and arrival (type 1 stop, 2 zone) back as the departure and arrival selection does, and opens trip selection. */
    public SelsaNiaFragment openTrip(String departureId, String departureName, int arrivalType, String arrivalId, String arrivalName) {
        // This is the view model scoped to nav_graph that the departure and arrival screen fills.
        SelectionViewModel selection = new ViewModelProvider(activity.navController.getBackStackEntry(R.id.nav_graph),
                new ViewModelProvider.NewInstanceFactory()).get(SelectionViewModel.class);
        selection.departure = new Zone(departureId, departureName);
        selection.arrival = new OpenHelperConfig(arrivalType, arrivalId, arrivalName);
        Bundle arguments = new Bundle();
        arguments.putString("projectId", PROJECT);
        // Trip selection is the action_description destination, opened with the projectId
        // argument.
        activity.navController.navigate(R.id.action_description, arguments);
        waitFor(() -> shown() instanceof SelsaNiaFragment);
        return (SelsaNiaFragment) shown();
    }

    public void chooseVia(SelsaNiaFragment trip, int position) {
        trip.firstCardContent.departureArrivalVia.spinner.setSelection(position);
        // The spinner's selection reaches the trip state asynchronously, so this waits until a via
        // is recorded.
        waitFor(() -> trip.tripViewState.history.state.selectedVia != null);
    }

    public PassengerOption option(SelsaNiaFragment trip, PassengerType type) {
        // Returns the first option of the type in the trip history. If there is none, it throws an
        // AssertionError.
        for (PassengerOption option : trip.tripViewState.history.passengerItems) {
            if (option.type == type) {
                return option;
            }
        }
        throw new AssertionError("no option " + type);
    }

    /** The row of a passenger type in trip selection's list. */
    public TariffItemView row(SelsaNiaFragment trip, PassengerType type) {
        RecyclerView list = trip.firstCardContent.primaryList;
        // Rows exist only once the list is bound, and only children attached at that moment are
        // searched.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemViewHolder holder = (ItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Each row's listener holds its PassengerOption, whose type identifies the row.
            if (((PassengerOption) holder.row.listener.option).type == type) {
                return holder.row;
            }
        }
        throw new AssertionError("no row " + type);
    }

    /** Presses the positive button of the dialog on top. */
    public void confirmDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(R.id.content_space);
        // content_gap is pressed when content_space is missing or not visible.
        if (button == null || button.getVisibility() != View.VISIBLE) {
            button = dialog.findViewById(R.id.content_gap);
        }
        button.performClick();
        // Runs the click's posted work before returning.
        ShadowLooper.idleMainLooper();
    }

    public Ticket storedBooking(String id) {
        // The store lookup runs on a worker thread, and the result comes back once the thread
        // joins.
        return onWorker(() -> component.bookingStoreProvider.get().findById(id));
    }

    /** Books one adult on the server as another app on this device would. */
    public void bookDirectly(String departureStopId, String arrivalStopId) throws Exception {
        bookDirectly(departureStopId, arrivalStopId, 0);
    }

    /** Books one adult, with as many adult connection tickets, on the server as another app on this device would. */
    public void bookDirectly(String departureStopId, String arrivalStopId, int connectionAdults) throws Exception {
        // Every count is 0 except one adult and connectionAdults. The two-argument form sends 0
        // for connectionAdults.
        String body = "{\"departureStopId\":\"" + departureStopId + "\",\"arrivalStopId\":\"" + arrivalStopId
                + "\",\"options\":{\"adults\":1,\"children\":0,\"pupilsOver14\":0,\"pupilsUnder14\":0,\"connectionAdults\":" + connectionAdults + ","
                + "\"connectionChildren\":0,\"shortTrips\":0,\"bikes\":0,\"nightAddon\":0,\"firstClassAddon\":0}}";
        // The reply's session id is kept for completeDirectBookings.
        directSessions.add(call("PUT", "booking?contractId=" + contract() + "&card=" + card(), body).getString("id"));
    }

    /** Waits until the server has worked off the direct bookings. */
    public void completeDirectBookings() throws Exception {
        // Sleeps the booking delay plus 100 ms: 400 ms with the property at 300, 1100 ms when it
        // is unset. It then fetches each session, each call requiring a 200.
        Thread.sleep(Long.getLong("stubs.bookingDelayMs", 1000) + 100);
        for (String id : directSessions) {
            call("GET", "bookingSession?contractId=" + contract() + "&card=" + card() + "&id=" + id, null);
        }
    }

    public String string(int id) {
        return activity.getString(id);
    }

    public int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    public Fragment shown() {
        // Idles first so pending fragment transactions are applied. Returns null when the host has
        // no primary fragment.
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void waitFor(BooleanSupplier condition) {
        SignedInApp.idleUntil(20, condition);
    }

    private String contract() {
        return component.accountRepositoryProvider.get().getAccount().accountId;
    }

    private String card() {
        // Requires account.card to be set, which start does.
        return component.accountRepositoryProvider.get().getAccount().card.id;
    }

    /** A call to the backend with this device's sign-in. */
    private JSONObject call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // Signs each call with this device's stored token and the app's apikey.
        connection.setRequestProperty("Authorization", "Bearer " + component.preferencesStoreProvider.get().token.load());
        connection.setRequestProperty("apikey", component.appSettingsProvider.get().apiKey);
        // The body is sent as JSON only when given. GET calls pass null.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Anything but 200 fails the test. The whole reply is then parsed as one JSON object.
        assertEquals(200, connection.getResponseCode());
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static <T> T onWorker(Supplier<T> work) {
        Object[] result = new Object[1];
        // Runs work on a new thread and joins it. The one-element array carries the value out, and
        // the cast to T is unchecked.
        Thread worker = new Thread(() -> result[0] = work.get());
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (T) result[0];
    }

}
