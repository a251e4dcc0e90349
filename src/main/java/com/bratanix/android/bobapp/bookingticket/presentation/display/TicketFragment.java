/*
 * A dialog fragment showing one booking's ticket: validity dates, an optional route with at most
 * one via station, a header, passengers, tariff rows and a barcode decoded from Base64.
 * injectComponent reads the booking ID from the arguments and reuses the BookingComponent cached
 * under that ID, or builds and caches a new one around a fresh Ticket. It then creates the
 * TicketDependencies presenter from that component. onViewCreated binds the views and sets up the
 * tariff list; showTicket and showError switch between the content and error views.
 */
package com.bratanix.android.bobapp.bookingticket.presentation.display;

import tickets.TicketData;

import app.ui.RecyclerDecoration;
import app.ui.TariffAdapter;

import app.ui2.PresenterDialogFragment;

import app.booking.MappingFunction;

import app.booking2.Zone;

import app.search.ActionModeAdapter;
import app.tasks.OpenHelperConfig;

import provision.InstanceProvider;

import fare.Ticket;
import fare.PassengerCounts;

import tripmodel.DepartureArrivalItem;
import tripmodel.PassengerItem;

import cache.BookingComponentCache;

import di.AppComponent;
import di.BookingComponent;
import di.CardComponent;

import org.greenrobot.eventbus.EventBus;

import project.AppSettings;


import bookingtask.BookingLoadTask;

import ticket.GlobalLayoutListener;
import ticket.TicketArgs;

import ticketing.TicketDependencies;

import app.ui.util.ActivityUtils;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Presentation screen which represents a Ticket.
 */
public class TicketFragment extends PresenterDialogFragment<TicketDependencies> {

    public DepartureArrivalViaView routeView;
    public TextView headerView;
    public TextView passengersView;
    public TextView dateView;
    public ImageView barcodeView;
    public RecyclerView recyclerView;

    public TextView errorView;
    public View loadingView;
    public View contentView;

    public TariffAdapter adapter;

    public View headerContainer;
    public View passengersContainer;

    @Override
    public final String createScreenModel(AppComponent appComponent, Bundle startArguments) throws InternalErrorException {
        // The project ID from the start arguments becomes the screen model; missing arguments
        // throw instead of falling through to fromBundle.
        if (startArguments == null) {
            throw new InternalErrorException("This fragment must not be started without arguments");
        }

        TicketArgs ticketArgs = TicketArgs.fromBundle(startArguments);

        String projectId = ticketArgs.getProjectId();

        return projectId;
    }

    @Override
    public final void injectComponent(CardComponent cc) throws InternalErrorException {
        // Unlike a toast-based recovery, missing arguments here propagate as
        // InternalErrorException to the caller.
        if (this.getArguments() == null) {
            throw new InternalErrorException("This fragment must not be started without arguments");
        }

        BookingComponentCache bookingComponentCache = cc.bookingComponentCacheProvider.get();
        String bookingId = TicketArgs.fromBundle(this.getArguments()).getBookingId();

        // reuse the cached booking component or create one for this booking
        HashMap components = bookingComponentCache.components;
        BookingComponent bc;
        // containsKey followed by get means a key mapped to null counts as present; that case is
        // rejected with InternalErrorException and no new component is built.
        if (components.containsKey(bookingId)) {
            bc = (BookingComponent) components.get(bookingId);
            if (bc == null) {
                throw new InternalErrorException("The saved BookingComponent somwhow got null");
            }
        } else {
            // A new component gets a Ticket carrying the booking ID, ten zero passenger counts and
            // an empty list. It is stored under the booking ID, so later calls for the same
            // booking reuse this component and its ticket.
            PassengerCounts passengerCounts = new PassengerCounts(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            ArrayList list = new ArrayList<>();
            Ticket ticket = new Ticket(bookingId, 1, 1, null, null, null, null, passengerCounts, null, null, null, list, null);
            InstanceProvider ticketProvider = new InstanceProvider(9, ticket);
            AppComponent appComponent = cc.appComponent;
            CardComponent cardComponent = cc;
            bc = new BookingComponent(appComponent, cardComponent, ticketProvider);
            components.put(bookingId, bc);
        }

        // inject dependencies
        CardComponent cardComponent = bc.cardComponent;
        // Dependencies come from the component's own cardComponent. For a newly built component
        // that is cc itself; for a cached one it is the CardComponent it was created with.
        appSettings = cardComponent.appSettingsProvider.get();
        accountRepository = cardComponent.accountRepositoryProvider.get();
        Ticket ticket = (Ticket) bc.ticketProvider.get();
        AppSettings settings = cardComponent.appSettingsProvider.get();
        BookingLoadTask cardStore = bc.cardStoreProvider.get();
        EventBus eventBus = bc.appComponent.eventBusProvider.get();
        // The presenter receives the ticket, settings, load task and event bus read just above.
        presenter = new TicketDependencies(ticket, settings, cardStore, eventBus);
    }

    /**
     * Display the ticket details UI.
     *
     * @param ticketPresentation object containing details
     */
    public final void showTicket(TicketData ticketPresentation) {
        // The content view is shown even if the barcode below fails to decode; such failures only
        // raise a toast.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // header
        DateFormat format = ticketPresentation.dateFormat;
        // Both validity dates use the DateFormat supplied with the presentation and fill the two
        // placeholders of ticket_date.
        dateView.setText(getString(R.string.ticket_date,
                format.format(ticketPresentation.validFrom),
                format.format(ticketPresentation.validUntil)));

        // route
        ActionModeAdapter route = ticketPresentation.route;
        // The route's context, callback and menuItems fields are cast to departure, arrival and
        // via station. Each assignment is followed by its property-change notification so bound
        // views refresh.
        if (route != null) {
            routeView.setVisibility(View.VISIBLE);

            DepartureArrivalItem departureArrivalItem = new DepartureArrivalItem();
            departureArrivalItem.departure = (Zone) route.context;
            departureArrivalItem.notifyPropertyChanged(11);
            departureArrivalItem.arrival = (OpenHelperConfig) route.callback;
            departureArrivalItem.notifyPropertyChanged(3);
            routeView.bindItem(departureArrivalItem, false);

            PassengerItem viaStation = (PassengerItem) route.menuItems;
            // With a via station, its name is passed both as the one-item list and as the second
            // argument; without one, an empty list and null are passed.
            if (viaStation != null) {
                routeView.updateItems(Collections.singletonList(
                                viaStation.name),
                        ((PassengerItem) route.menuItems).name);
            } else {
                routeView.updateItems(
                        Collections.emptyList(),
                        null);
            }
        } else {
            routeView.setVisibility(View.GONE);
        }

        // hide empty fields
        String header = ticketPresentation.header;
        // A null header hides both the text and its container, while a non-null header only sets
        // the text and leaves visibility as it is.
        if (header == null) {
            headerView.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
        } else {
            headerView.setText(header);
        }

        Collection passengers = ticketPresentation.passengers;
        // Each passenger is mapped by MappingFunction(2) and the results are joined with ", ";
        // e.g. two passengers mapped to A and B give "A, B", and an empty collection gives an
        // empty string.
        if (passengers == null) {
            passengersView.setVisibility(View.GONE);
            passengersContainer.setVisibility(View.GONE);
        } else {
            passengersView.setText((CharSequence) passengers
                    .stream()
                    .map(new MappingFunction(2))
                    .collect(Collectors.joining(", ")));
        }

        adapter.setItems(ticketPresentation.tariffs, false, true);

        // barcode
        String barcode = ticketPresentation.barcode;
        // Base64.decode throws IllegalArgumentException on malformed input, which becomes the
        // WRONG_BARCODE_FORMAT toast. Bytes that are valid Base64 but not an image make
        // decodeByteArray return null, which clears the image view.
        if (barcode != null) {
            try {
                byte[] decodedString = Base64.decode(barcode, Base64.DEFAULT);
                Bitmap decodedByteArray = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                barcodeView.setImageBitmap(decodedByteArray);
            } catch (IllegalArgumentException e) {
                ActivityUtils.showToast(getContext(), getString(R.string.error_booking, "WRONG_BARCODE_FORMAT"));
            }
        } else {
            ActivityUtils.showToast(getContext(), getString(R.string.error_booking, "NO_BAR_CODE"));
        }
    }

    /**
     * Display the error message UI.
     *
     * @param errorMessage error message supplied by Presenter
     */
    public final void showError(String errorMessage) {
        // Shows only the error view, with the message wrapped in the error_booking format string.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setText(getString(R.string.error_booking, errorMessage));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_ticket, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // showTicket and showError use these fields, so they must run after this method.
        errorView = view.findViewById(R.id.error);
        loadingView = view.findViewById(R.id.loading);
        contentView = view.findViewById(R.id.ticket);
        recyclerView = view.findViewById(R.id.tariffs);
        routeView = view.findViewById(R.id.bookinglist_new_from_to);
        headerContainer = view.findViewById(R.id.ticket_header_container);
        headerView = view.findViewById(R.id.ticket_header);
        passengersContainer = view.findViewById(R.id.ticket_passengers_container);
        passengersView = view.findViewById(R.id.ticket_passengers);
        dateView = view.findViewById(R.id.ticket_date);
        barcodeView = view.findViewById(R.id.ticket_barcode);

        // The tariff adapter formats with the locale named by the app_language string resource.
        String language = this.getString(R.string.app_language);
        Locale locale = new Locale(language);
        adapter = new TariffAdapter(locale);
        adapter.alternatingRows = true;
        adapter.extraStartPadding = true;

        // Tariff rows are laid out vertically and separated by a thin divider drawable.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        Drawable divider = ContextCompat.getDrawable(view.getContext(), R.drawable.divider_thin_light_grey);
        recyclerView.addItemDecoration(new RecyclerDecoration(divider));

        View scrollView = view.findViewById(R.id.ticket_scroll_view);
        View sentinelTop = view.findViewById(R.id.sentinel);

        // The listener gets the scroll view and the sentinel view and is called on every global
        // layout pass of the scroll view's tree.
        GlobalLayoutListener layoutListener = new GlobalLayoutListener(scrollView, sentinelTop);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final int getRequestedOrientation() {
        // This screen asks for portrait orientation.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
