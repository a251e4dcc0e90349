/*
 * Drives a booking list view from booking-history events for a single project. attach registers
 * the presenter on the EventBus, refreshes the view and starts a background request for active
 * bookings. The results come back as BookingResultEvent or BookingErrorEvent, which are handled on
 * the main thread and dropped when they belong to another project or no view is attached. Tickets
 * are turned into BookingItem subclasses by createBookingItem, sorted, and stored in one reused
 * BookingPagerState. An OnlineStatusEvent with status 1 repeats the refresh and request, and
 * detach unregisters and drops the view.
 */
package app.bookinglist;

import app.booking2.Zone;

import app.tasks.OpenHelperConfig;

import app.ui2.PresenterBase;

import bookings.BookingSection;
import bookings.BookingTicketItem;
import bookings.DateGroupItem;
import bookings.BookingItem;
import tripmodel.PassengerItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.search.ActionModeAdapter;

import app.ticket.PassengerType;

import fare.Ticket;
import fare.PassengerCounts;

import project.AppSettings;

import mapping.BookingTypeMapper;

import config.ServerConfig;

import history.BookingHistoryRepository;

import ticketevents.BookingResultEvent;
import ticketevents.BookingErrorEvent;
import online.OnlineStatusEvent;

import results.BookingResult;

import pager.BookingPagerState;

import app.bookingui.BookingListView;

import android.util.Log;

import com.bratanix.android.bobapp.bookinglist.presentation.exceptions.IdToCenterBookingPagerOnNotPresentException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public final class BookingListPresenter extends PresenterBase {
    /**
     * Created lazily by toBookingsModel and reused afterwards, so each view call receives the same
     * instance with its bookings list replaced.
     */
    public BookingPagerState bookingListModel;
    public final BookingHistoryRepository bookingHistoryRequester;
    public final AppSettings project;
    public final EventBus eventBus;
    /**
     * Shared by every item built here; it formats as day.month.year hour:minute in the device
     * locale.
     */
    public final SimpleDateFormat dateFormat;

    public BookingListPresenter(BookingHistoryRepository bookingHistoryRequester, AppSettings project,
                                EventBus eventBus) {
        this.bookingHistoryRequester = bookingHistoryRequester;
        this.project = project;
        this.eventBus = eventBus;
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

        // The time zone is overridden only when both the config and its zone id are non-null;
        // otherwise the formatter keeps the default zone SimpleDateFormat starts with.
        ServerConfig serverConfig = this.project.projectLogo;
        if (serverConfig != null && serverConfig.timeZoneIdForControllableTimes != null) {
            this.dateFormat.setTimeZone(TimeZone.getTimeZone(serverConfig.timeZoneIdForControllableTimes));
        }
    }

    /**
     * Picks the item type from the ticket's passenger types. If any type is a connection, or the
     * counts report a chargeable type, the ticket needs a fromStop plus a route or a toStop, and
     * it yields a BookingSection (connection present) or a DateGroupItem. Otherwise the first
     * addon type yields a BookingTicketItem. For example, a chargeable non-connection type with
     * fromStop and toStop but no route gives a DateGroupItem built on destination kind 1. Every
     * other combination, and a null validFrom, throws InternalErrorException.
     */
    public static BookingItem createBookingItem(Ticket ticket, SimpleDateFormat sdf)
            throws InternalErrorException {
        if (ticket.validFrom == null) {
            throw new InternalErrorException("The booking Date of a booking cannot be null");
        }
        PassengerCounts passengerCounts = ticket.passengerCounts;

        // check if the connection is included
        boolean containsMainTicket = false;
        // The raw key set is cast; it is assumed to hold only PassengerType keys.
        for (PassengerType pt : (java.util.Set<PassengerType>) passengerCounts.toMap().keySet()) {
            if(pt.connection){
                containsMainTicket=true;
                break;
            }
        }

        // A connection ticket that lacks a fromStop, or has neither route nor toStop, falls out of
        // this branch and reaches the final throw.
        if(containsMainTicket || passengerCounts.hasChargeableType()) {
            if (ticket.fromStop != null && (ticket.route != null || ticket.toStop != null)) {
                OpenHelperConfig config;
                // A route wins over a toStop when both are present, and is tagged with kind 2
                // instead of 1.
                if (ticket.route != null) {
                    config = new OpenHelperConfig(2, ticket.route.id, ticket.route.name);
                } else {
                    config =  new OpenHelperConfig(1, ticket.toStop.id,
                            ticket.toStop.name);
                }
                ActionModeAdapter aa = new ActionModeAdapter(new Zone(ticket.fromStop.id,
                        ticket.fromStop.name), config,
                        ticket.passengerInfo != null ? new PassengerItem(ticket.passengerInfo.id,
                            ticket.passengerInfo.name, ticket.passengerInfo.shortDistanceAvailable) : null,
                        sdf);

                // Repeats the connection test from above, so a BookingSection is returned exactly
                // when containsMainTicket is true and a DateGroupItem otherwise.
                for (PassengerType pt : (java.util.Set<PassengerType>) passengerCounts.toMap().keySet()) {
                    if (!pt.connection){
                        continue;
                    }
                    return new BookingSection(ticket.id, ticket.validFrom, ticket.validTo, aa,
                            passengerCounts.toMap(), sdf.getTimeZone());
                }
                return new DateGroupItem(ticket.id, ticket.validFrom, ticket.validTo, aa,
                        passengerCounts.toMap(), sdf.getTimeZone());
            }
        } else {
            // Reached only for tickets with no connection type and no chargeable type; only an
            // addon type can still produce an item.
            for (PassengerType pt : (java.util.Set<PassengerType>) passengerCounts.toMap().keySet()) {
                if(pt.addon){
                    int tokensLeft = passengerCounts.nightAddon;
                    // An addon ticket with a nightAddon count of zero or less is treated as
                    // malformed rather than shown with no tokens.
                    if(tokensLeft <= 0){
                        throw new InternalErrorException("Options for booking without trip not" +
                                " correctly Identified");
                    }
                    return new BookingTicketItem(ticket.id, ticket.validFrom,
                            ticket.validTo, tokensLeft, sdf.getTimeZone());
                }
            }
        }
        // Reached when the stop data is incomplete, or when a non-chargeable ticket has no addon
        // type.
        throw new InternalErrorException("Invalid Booking");
    }

    /**
     * The order matters: the view must be attached before refresh(), and registration must happen
     * before the request starts so the result event is not missed. The isRegistered guard keeps
     * repeated attach calls from registering twice.
     */
    @Override
    public void attach(Object view) {
        super.attach((BookingListView) view);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        ((BookingListView) getView()).refresh();
        // The request runs off the calling thread, on a thread named
        // "BookingHistoryRepository-requestActiveBookings"; its outcome arrives only through the
        // event handlers below.
        new Thread(() -> bookingHistoryRequester.requestActiveBookings(),
                BookingHistoryRepository.class.getSimpleName().concat("-requestActiveBookings")).start();
    }

    /**
     * Status ordinals 0 to 4 map to view calls: 0 shows the bookings; 1 also hides loading; 2
     * shows the bookings plus a refresh state; 3 shows the fallback bookings or an error; 4 shows
     * only a failure state. Any other ordinal does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookingListLoadedEventReceived(BookingResultEvent event) {
        try {
            AppSettings eventProject = event.project;
            final BookingResult result = event.result;

            if (!eventProject.equals(project) || !isAttached()) {
                return;
            }

            switch (BookingTypeMapper.ordinal(result.status)) {
                case 0:{
                    ((BookingListView) getView()).showBookings(toBookingsModel(result.bookings));
                    break;
                }
                case 1:
                    ((BookingListView) getView()).showBookings(toBookingsModel(result.bookings));
                    ((BookingListView) getView()).hideLoading();
                    break;
                case 2: {
                    ((BookingListView) getView()).showBookings(toBookingsModel(result.bookings));
                    // the failure reason decides which page is shown
                    int page = 1;
                    // A reason of 0 keeps page 1. Otherwise reason ordinals 1, 2 and 3 select
                    // pages 2, 3 and 4, and any other ordinal stays on page 1; for example,
                    // ordinal 2 gives page 3.
                    if (result.reason != 0) {
                        switch (BookingTypeMapper.ordinal(result.reason)) {
                            case 1:
                                page = 2;
                                break;
                            case 2:
                                page = 3;
                                break;
                            case 3:
                                page = 4;
                                break;
                        }
                    }
                    ((BookingListView) getView()).showRefreshState(page);
                    break;
                }
                case 3:
                    // Status 3 uses fallbackBookings only; a null fallback is reported as an
                    // inconsistent event instead of showing an empty list.
                    if (result.fallbackBookings != null) {
                        ((BookingListView) getView()).showBookings(toBookingsModel(result.fallbackBookings));
                    } else {
                        ((BookingListView) getView()).showError("Inconsistent BookingHistoryLoadedEvent state");
                    }
                    break;
                // Uses the same reason-to-page mapping as status 2, but leaves the booking list
                // untouched.
                case 4: {
                    int page = 1;
                    if (result.reason != 0) {
                        switch (BookingTypeMapper.ordinal(result.reason)) {
                            case 1:
                                page = 2;
                                break;
                            case 2:
                                page = 3;
                                break;
                            case 3:
                                page = 4;
                                break;
                        }
                    }
                    ((BookingListView) getView()).showFailureState(page);
                    break;
                }
            }

        } catch (InternalErrorException e) {
            // One ticket that fails conversion rejects the whole list, because toBookingsModel
            // stops at the first exception.
            Log.e("a", "Internal Error while loading booking list");
            ((BookingListView) getView()).showError("INCONSIT_BOOKING");
        } catch (IdToCenterBookingPagerOnNotPresentException e) {
            Log.w("a", "IdToCenterBookingPagerOnNotPresentException while displaying BookingList");
            ((BookingListView) getView()).showEmptyState();
        }

    }

    /**
     * Account-state errors map reason ordinals 0, 1 and 2 to failure pages 5, 6 and 7; any other
     * ordinal falls back to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookingListLoadingFailedAccountStateErrorReceived(
            BookingErrorEvent event) {
        if (!event.project.equals(project) || !isAttached()) {
            return;
        }
        switch (BookingTypeMapper.ordinal(event.reason)) {
            case 0:
                ((BookingListView) getView()).showFailureState(5);
                break;
            case 1:
                ((BookingListView) getView()).showFailureState(6);
                break;
            case 2:
                ((BookingListView) getView()).showFailureState(7);
                break;
            default:
                ((BookingListView) getView()).showFailureState(1);
                break;
        }
    }

    /**
     * Unregistering first stops further event deliveries; clearing viewRef then drops the base
     * class's view reference.
     */
    @Override
    public void detach() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        viewRef = null;
    }

    /**
     * Converts the tickets in collection order and sorts them with DateComparator(2). An empty
     * collection yields an empty list on the shared model, and any invalid ticket throws before
     * the model is touched.
     */
    public BookingPagerState toBookingsModel(Collection<Ticket> bookings)
            throws InternalErrorException {
        ArrayList<BookingItem> items = new ArrayList<>();
        for (Ticket booking : bookings) {
            items.add(createBookingItem(booking, dateFormat));
        }
        if (bookingListModel == null) {
            bookingListModel = new BookingPagerState();
        }
        Collections.sort(items, new comparators.DateComparator(2));
        bookingListModel.bookings = items;
        return bookingListModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineStatusChangeReceived(OnlineStatusEvent event) {
        // Only status 1 for this presenter's project, while a view is attached, triggers a reload;
        // it follows the same refresh-then-request sequence as attach, without registering.
        if (!event.inner.equals(project) || !isAttached() ||
                event.status != 1) {
            return;
        }
        ((BookingListView) getView()).refresh();
        new Thread(() -> bookingHistoryRequester.requestActiveBookings(),
                BookingHistoryRepository.class.getSimpleName().concat("-requestActiveBookings")).start();
    }
}
