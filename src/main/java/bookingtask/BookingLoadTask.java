/*
 * Bundles the six collaborators that a booking load needs as final fields fixed at construction.
 * The class performs no work of its own.
 */
package bookingtask;

import account.AccountRepository;
import app.booking.BookingManager;
import app.booking.BookingStore;
import fare.Ticket;
import project.AppSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * What TaskRunnable kind 11 needs to load one booking into ticket, from the store or the server.
 */
public final class BookingLoadTask {
    public final AppSettings origin;
    public final AccountRepository accountRepository;
    public final BookingManager bookingManager;
    public final BookingStore bookingStore;
    public final EventBus eventPublisher;
    public final Ticket ticket;

    /**
     * No argument is checked for null; each one is stored exactly as given.
     */
    public BookingLoadTask(AppSettings origin, AccountRepository accountRepository, BookingManager bookingManager,
                           BookingStore bookingStore, EventBus eventPublisher, Ticket ticket) {
        this.origin = origin;
        this.accountRepository = accountRepository;
        this.bookingManager = bookingManager;
        this.bookingStore = bookingStore;
        this.eventPublisher = eventPublisher;
        this.ticket = ticket;
    }
}
