/*
 * Holds what the booking loads need: project settings, account repository, booking manager, local
 * booking store, online status manager and event bus; each BookingTask it creates receives this
 * object.
 */
package history;

import account.AccountRepository;
import api.BookingTask;
import app.booking.BookingManager;
import app.booking.BookingStore;
import network.OnlineStatusManager;
import project.AppSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the bookings of a project: BookingTask kind 13 the active ones, kind 6 the history; the
 * outcome is posted on the event bus.
 */
public final class BookingHistoryRepository {
    public final AppSettings settings;
    public final AccountRepository accountRepository;
    public final BookingManager bookingManager;
    public final BookingStore bookingStore;
    public final OnlineStatusManager loginState;
    public final EventBus eventBus;

    public BookingHistoryRepository(AppSettings settings, AccountRepository accountRepository, BookingManager bookingManager,
                                BookingStore bookingStore, OnlineStatusManager loginState, EventBus eventBus) {
        this.settings = settings;
        this.accountRepository = accountRepository;
        this.bookingManager = bookingManager;
        this.bookingStore = bookingStore;
        this.loginState = loginState;
        this.eventBus = eventBus;
    }

    /**
     * Calls run directly rather than starting a thread, so the load happens on the caller's thread
     * and this returns only once the task's run has.
     */
    public final void requestActiveBookings() {
        new BookingTask(13, this).run();
    }
}
