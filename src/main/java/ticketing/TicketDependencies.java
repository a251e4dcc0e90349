/*
 * Presents one ticket: attach registers for events and either shows the ticket at once, when
 * validFrom is set, or starts a background load and waits for a matching BookingResultEvent on the
 * main thread. toTicketData builds the display model, formatting times in the project's time zone
 * when one is configured. Detach unregisters, so later events are not delivered.
 */
package ticketing;

import app.booking.PassengerOption;
import app.booking2.Zone;
import app.search.ActionModeAdapter;
import app.tasks.OpenHelperConfig;
import app.tasks.TaskRunnable;
import app.ticket.PassengerType;
import app.ui2.PresenterBase;
import bookingevents.BookingResultEvent;
import bookingtask.BookingLoadTask;
import com.bratanix.android.bobapp.bookingticket.presentation.display.TicketFragment;
import fare.Ticket;
import project.AppSettings;
import tickets.TicketData;
import tripmodel.PassengerItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Presenter of the ticket screen: loads its booking (TaskRunnable kind 11) unless already loaded,
 * and shows it or the reason it could not be loaded.
 */
public final class TicketDependencies extends PresenterBase {
    public final Ticket ticket;
    public final AppSettings settings;
    public final BookingLoadTask loadTask;
    public final EventBus eventBus;
    /**
     * Uses the device's default time zone unless the constructor finds a project time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    public TicketDependencies(Ticket ticket, AppSettings settings, BookingLoadTask loadTask, EventBus eventBus) {
        this.ticket = ticket;
        this.settings = settings;
        this.loadTask = loadTask;
        this.eventBus = eventBus;
        if (settings.projectLogo != null && settings.projectLogo.timeZoneIdForControllableTimes != null) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(settings.projectLogo.timeZoneIdForControllableTimes));
        }
    }

    @Override
    public final void attach(Object view) {
        super.attach(view);
        // The guard matters because EventBus throws when the same subscriber is registered twice,
        // as a repeated attach would otherwise do.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (ticket.validFrom != null) {
            ((TicketFragment) getView()).showTicket(toTicketData());
        } else {
            // The load runs on its own thread, so attach returns before the booking arrives.
            new Thread(new TaskRunnable(11, loadTask, ticket.id), "TicketDependencies-loadBooking").start();
        }
    }

    @Override
    public final void detach() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.detach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingLoaded(BookingResultEvent event) {
        // Events for another booking, or ones arriving while detached, are ignored.
        if (!ticket.id.equals(event.bookingId) || !isAttached()) {
            return;
        }
        // When the event carries a ticket, the view is still built from this presenter's ticket
        // field, not from event.ticket.
        if (event.ticket != null) {
            ((TicketFragment) getView()).showTicket(toTicketData());
        } else {
            // event.error counts from 1, so error 2 shows SERVER_NOT_REACHABLE and error 4 shows
            // BOOKING_NOT_FOUND.
            String[] reasons = {"INTERNAL_ERROR", "SERVER_NOT_REACHABLE", "AUTHENTICATION_FAILED", "BOOKING_NOT_FOUND"};
            ((TicketFragment) getView()).showError(reasons[event.error - 1]);
        }
    }

    public final TicketData toTicketData() {
        ActionModeAdapter route = null;
        // A route needs a departure stop and either a route or an arrival stop; when both exist
        // the route wins as arrival kind 2, otherwise the stop is kind 1.
        if (ticket.fromStop != null && (ticket.route != null || ticket.toStop != null)) {
            OpenHelperConfig arrival = ticket.route != null ? new OpenHelperConfig(2, ticket.route.id, ticket.route.name)
                    : new OpenHelperConfig(1, ticket.toStop.id, ticket.toStop.name);
            route = new ActionModeAdapter(new Zone(ticket.fromStop.id, ticket.fromStop.name), arrival,
                    ticket.passengerInfo != null ? new PassengerItem(ticket.passengerInfo.id, ticket.passengerInfo.name,
                            ticket.passengerInfo.shortDistanceAvailable) : null, dateFormat);
        }
        ArrayList tariffs = new ArrayList();
        // Each passenger type with its count becomes a tariff option marked available.
        for (Map.Entry<PassengerType, Integer> entry : ((Map<PassengerType, Integer>) ticket.passengerCounts.toMap()).entrySet()) {
            PassengerOption option = new PassengerOption(entry.getKey());
            option.count = entry.getValue();
            option.available = true;
            tariffs.add(option);
        }
        // Legs are copied into a new list, or passed as null when absent.
        return new TicketData(dateFormat, ticket.validFrom, ticket.validTo, route, ticket.barCode,
                ticket.legs != null ? new ArrayList(ticket.legs) : null, tariffs, ticket.ticketType);
    }
}
