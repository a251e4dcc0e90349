/*
 * Drives the ZalroNorFragment from one BookingSession. On attach it renders the session's current
 * state. While attached it listens on the EventBus for BookingSessionUpdateEvent and re-renders
 * when an update carries the same sessionId and an equal session. Both paths map a state through
 * BookingTypeMapper.ordinal and call showLoading, showMessage, showErrorState or openBookingList
 * on the view, and determineBookingToShow picks which ticket id a completed session opens. Events
 * arrive only between attach, which registers the presenter, and detach, which unregisters it and
 * drops the view.
 */
package app.bookingsession.presenter;

import app.auth.state.BookingSessionUpdateEvent;
import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.bookingsession.presentation.display.ZalroNorFragment;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import fare.Ticket;

import status.StatusNames;

import mapping.BookingTypeMapper;

import project.AppSettings;

import session.BookingSessionRepository;

import session.BookingSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * This class receives the booking session updates and tells the
 * ZalroNorFragment what to display
 *
 */
public final class ZalroNorPresenter extends PresenterBase {

    /**
     * Used only by initiateBooking, which runs its initiateBooking on a new background thread.
     */
    final public BookingSessionRepository repository;
    /**
     * Compared with each event's stateHolder; updates carrying any other value are ignored.
     */
    final public AppSettings sessionId;
    /**
     * Read by attach to render the state at attach time; the event handler uses it only as an
     * equality filter and renders the event's own session object.
     */
    final public BookingSession session;
    /**
     * Public, so other classes can post on the same bus this presenter subscribes to between
     * attach and detach.
     */
    final public EventBus eventBus;

    public ZalroNorPresenter(BookingSessionRepository repository, AppSettings sessionId,
                                BookingSession session, EventBus eventBus) {
        super();
        this.repository = repository;
        this.sessionId  = sessionId;
        this.session    = session;
        this.eventBus   = eventBus;
    }


    // OnViewAttach call
    @Override
    public final void attach(Object newView) {
        // The cast throws for any view that is not a ZalroNorFragment.
        super.attach((ZalroNorFragment) newView);
        // EventBus throws when one subscriber is registered twice, so this check lets attach run
        // again without an intervening detach.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
            // Ordinal 0 starts a booking, 1 shows loading, 2 opens the chosen ticket, and any
            // other ordinal shows error state 1.
            switch (BookingTypeMapper.ordinal(session.state)) {
            case 0:
                initiateBooking();
                break;
            case 1:
                ((ZalroNorFragment) getView2()).showLoading();
                break;
            case 2:
                // Unlike the event handler, a completed session without a bookingId shows error
                // state 1 here rather than a message.
                if(session.bookingId != null) {
                    try {
                        // The exception only comes from a null ticket list; an empty list returns
                        // null instead and leads to the null-booking message.
                        Ticket ticketToShow = determineBookingToShow(session);
                        if (ticketToShow != null) {
                            ((ZalroNorFragment) getView2()).openBookingList(ticketToShow.id);
                        } else {
                            ((ZalroNorFragment) getView2()).showMessage("INT_ERR_NULL_SESS_BOOKING");
                        }
                    } catch (InternalErrorException e) {
                        ((ZalroNorFragment) getView2()).showMessage("INT_ERR_DISPLAY_BOOKING_COMPLETED");
                    }
                } else {
                    ((ZalroNorFragment) getView2()).showErrorState(1);
                }
                break;
            default:
                ((ZalroNorFragment) getView2()).showErrorState(1);
                break;
        }
    }

    @Override
    public final void detach() {
        // The check keeps unregister from running for a presenter that was never registered, for
        // example when detach comes without a prior attach.
        if(eventBus.isRegistered(this))
            eventBus.unregister(this);
        // Cleared after unregistering, so no further update is delivered to this presenter once
        // the view is dropped.
        viewRef = null;
    }

    /**
     * MAIN makes EventBus run this on the Android main thread, so the view calls below happen on
     * the UI thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BookingSessionUpdateEventReceived(final BookingSessionUpdateEvent result) {
        // Two filters: the event's stateHolder must equal sessionId and its session must equal the
        // constructed one; anything else is dropped without feedback.
        if(result.stateHolder.equals(sessionId)) {
            if (result.user.equals(session)) {
                // Ordinal 0 here only shows an idle message, whereas attach starts a booking for
                // the same ordinal.
                switch (BookingTypeMapper.ordinal(result.user.state)) {
                    case 0:
                        ((ZalroNorFragment) getView2()).showMessage("BOOKING_SESSION_IDLE");
                        break;
                    case 1:
                        ((ZalroNorFragment) getView2()).showLoading();
                        break;
                    case 2:
                        if(result.user.bookingId != null) {
                            try {
                                Ticket ticketToShow = determineBookingToShow(result.user);
                                if (ticketToShow != null) {
                                    ((ZalroNorFragment) getView2()).openBookingList(ticketToShow.id);
                                } else {
                                    ((ZalroNorFragment) getView2()).showMessage("INT_ERR_NULL_SESS_BOOKING");
                                }
                            } catch (InternalErrorException e) {
                                ((ZalroNorFragment) getView2()).showMessage("INT_ERR_DISPLAY_BOOKING_COMPLETED");
                            }
                        } else {
                            ((ZalroNorFragment) getView2()).showMessage("COMPLETED_BOOKING_NO_ID");
                        }
                        break;
                    // A zero code gives the generic error state 1; otherwise the code's ordinal
                    // selects a state from 2 to 9, and unknown ordinals fall back to 1.
                    case 3:
                        // An error code of 0 means that no error type was given
                        if (result.code == 0) {
                            ((ZalroNorFragment) getView2()).showErrorState(1);
                            break;
                        }
                        // Example: ordinal 4 shows error state 6 and ordinal 7 shows 9; ordinal 1
                        // has no case, so it reaches the default and shows state 1.
                        switch(BookingTypeMapper.ordinal(result.code)) {
                            case 0:
                                ((ZalroNorFragment) getView2()).showErrorState(2);
                                break;
                            case 2:
                                ((ZalroNorFragment) getView2()).showErrorState(3);
                                break;
                            case 3:
                                // A missing nested error shows state 4, the same as a nested code
                                // with a nonzero ordinal; only a nested ordinal of 0 gives state
                                // 5.
                                if(result.error != null) {
                                    switch (BookingTypeMapper.ordinal(result.error.code)) {
                                        case 0:
                                            ((ZalroNorFragment) getView2()).showErrorState(5);
                                            break;
                                        default:
                                            ((ZalroNorFragment) getView2()).showErrorState(4);
                                            break;
                                    }
                                } else {
                                    ((ZalroNorFragment) getView2()).showErrorState(4);
                                }
                                break;
                            case 4:
                                ((ZalroNorFragment) getView2()).showErrorState(6);
                                break;
                            case 5:
                                ((ZalroNorFragment) getView2()).showErrorState(7);
                                break;
                            case 6:
                                ((ZalroNorFragment) getView2()).showErrorState(8);
                                break;
                            case 7:
                                ((ZalroNorFragment) getView2()).showErrorState(9);
                                break;
                            default:
                                ((ZalroNorFragment) getView2()).showErrorState(1);
                                break;
                        }
                        break;
                    case 4:
                        // Inform the user that the session is only partially completed
                        ((ZalroNorFragment) getView2()).showMessage("BOOKING_PARTIALLY_COMPLETED");
                        break;
                    default:
                        // Any state ordinal above 4 ends here; the message names the state of the
                        // constructed session, not the event's.
                        throw new IllegalStateException("Not implemented type for booking session " +
                                                        "status: " +
                                                        StatusNames.sessionStatusName(session.state));
                }
            }
        }
    }

    /**
     * Callable without a view: only the loading screen is skipped, and the booking still starts.
     * Each call starts a separate thread named BookingSessionRepository-InitiateBooking, so two
     * calls run repository.initiateBooking twice, concurrently.
     */
    public final void initiateBooking() {
        // Pass data to UI to show loading screen
        if(isAttached()){
            ((ZalroNorFragment) getView2()).showLoading();
        }
        // Start the booking on a background thread
        new Thread(repository::initiateBooking,
                   BookingSessionRepository.class.getSimpleName().concat("-InitiateBooking")).start();
    }

    /**
     * Returns the ticket with the latest validFrom, or the first ticket when none has one; an
     * empty list gives null, and a null list throws.
     */
    public static Ticket determineBookingToShow(final BookingSession session) throws InternalErrorException {
        final ArrayList<Ticket> bookings = session.tickets;
        if(bookings != null) {
            Ticket latestBooking = null;
            // Example: for A with no validFrom, B with validFrom t2 and C with t1 earlier than t2,
            // A is taken first, B replaces it and C does not, so B is returned. On equal validFrom
            // the earlier ticket stays, because after is strict.
            for(Ticket b : bookings) {
                // A candidate without a validFrom never replaces another, but the first ticket is
                // taken even without one. A later candidate with a validFrom then replaces it.
                if(latestBooking == null ||
                   (b.validFrom != null && (latestBooking.validFrom == null ||
                                            b.validFrom.after(latestBooking.validFrom)))){
                   latestBooking = b;
                }
            }
            return latestBooking;
        }
        throw new InternalErrorException("determineBookingToShowFromSession should never be called " +
                                         "for a session with no booking");
    }
}
