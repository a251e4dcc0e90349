/*
 * Drives one BookingSession: initiateBooking runs a BookingTask step at once, then again after
 * each one-second pause while session.state is 2. checkSelection resolves the request's places
 * into session.bookingData, and applyBooking writes a server result into the session, whose state
 * decides whether polling goes on.
 */
package session;

import org.greenrobot.eventbus.EventBus;

import account.AccountRepository;
import api.BookingTask;
import app.booking.BookingManager;
import app.booking.BookingSessionResult;
import app.booking2.BookingDaoImpl;
import app.fare.BookingRequest;
import app.stops3.StopDao;
import app.zone.data.ZoneConverter;
import com.bratanix.android.bobapp.bookingsession.exceptions.SelsaNiaRequestInvalidException;
import com.bratanix.android.bobapp.common.exceptions.StopNotFoundException;
import com.bratanix.android.bobapp.common.exceptions.ZoneNotFoundException;
import project.AppSettings;

/**
 * Runs the booking of one session: books it, then asks the server until it is no longer in
 * progress. Each step posts the session's state (BookingTask kind 15).
 */
public final class BookingSessionRepository {
    public static final long POLL_INTERVAL_MS = 1000L;

    public final BookingManager bookingManager;
    public final AccountRepository accountRepository;
    public final AppSettings settings;
    public final BookingSession session;
    public final StopDao stopDao;
    public final ZoneConverter zoneConverter;
    public final EventBus eventBus;

    public BookingSessionRepository(BookingManager bookingManager, AccountRepository accountRepository, AppSettings settings, BookingSession session, StopDao stopDao, ZoneConverter zoneConverter, EventBus eventBus) {
        this.bookingManager = bookingManager;
        this.accountRepository = accountRepository;
        this.settings = settings;
        this.session = session;
        this.stopDao = stopDao;
        this.zoneConverter = zoneConverter;
        this.eventBus = eventBus;
    }

    public final void initiateBooking() {
        // Running once before the loop means a session that is no longer in progress after this
        // step is never polled.
        new BookingTask(15, this).run();
        try {
            // There is no attempt limit: only a state other than 2 or an interrupt ends the loop.
            while (session.state == 2) {
                Thread.sleep(POLL_INTERVAL_MS);
                new BookingTask(15, this).run();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so code further up this thread can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Looks the request's departure stop, arrival stop or zone up in the local tables and keeps
     * them, with the via, in the session's booking data.
     */
    public final void checkSelection(BookingSession session) throws SelsaNiaRequestInvalidException {
        BookingRequest request = session.details;
        // A departure stop is required, plus an arrival stop or a zone; departure with only a zone
        // passes, while arrival and zone without departure fail.
        if (request.tintIdsSecondary == null || (request.tintIdsTertiary == null && request.tintIdsDisabled == null)) {
            throw new SelsaNiaRequestInvalidException("The request needs a departure stop and an arrival stop or zone");
        }
        BookingDaoImpl data = new BookingDaoImpl();
        try {
            data.typeface = stopDao.findStopById((String) request.tintIdsSecondary);
            // An absent arrival stop or zone stays null without any lookup, so it cannot raise a
            // not-found error.
            data.database = request.tintIdsTertiary == null ? null : stopDao.findStopById((String) request.tintIdsTertiary);
            data.rootNode = request.tintIdsDisabled == null ? null : zoneConverter.getZoneById((String) request.tintIdsDisabled);
        } catch (StopNotFoundException | ZoneNotFoundException e) {
            // bookingData is assigned only after every lookup succeeds, so a failed lookup leaves
            // the session's previous data in place.
            throw new SelsaNiaRequestInvalidException(e.getMessage());
        }
        data.insertionAdapter = request.tintIdsNight;
        session.bookingData = data;
    }

    /**
     * Applying a result whose status is 2 keeps initiateBooking polling.
     */
    public static void applyBooking(BookingSession session, BookingSessionResult result) {
        session.bookingId = result.sessionId;
        session.tickets = result.bookings;
        session.state = result.status;
    }
}
