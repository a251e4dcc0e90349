/*
 * Loads a booking history in the background and turns the result into grouped view content. attach
 * shows the loading view, subscribes this presenter to the event bus and starts a BookingTask for
 * the repository on a new thread. BookingHistoryEvent posts then reach
 * bookingListLoadedEventReceived on the main thread, which picks a display path from the result
 * status. That path calls groupByDate, which refills the groups of the shared state object by
 * calendar day. detach unsubscribes and drops the view, so results are shown only between attach
 * and detach.
 */
package bookinghistory;

import app.booking.MappingFunction;

import api.BookingTask;

import project.AppSettings;

import app.ui2.PresenterBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import booking.history.BookingHistoryView;

import config.ServerConfig;

import viewmodels.BookingHistoryViewModel;

import historyevents.BookingHistoryEvent;

import fare.Ticket;

import history.BookingHistoryRepository;

import results.BookingResult;

import com.bratanix.android.bobapp.bookinghistory.presentation.display.BookingHistoryFragment;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import app.bookinglist.BookingListPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import mapping.BookingTypeMapper;

public final class BookingHistoryPresenter extends PresenterBase {

    public final BookingHistoryRepository repository;
    public final EventBus eventBus;
    /**
     * Settings this presenter serves: incoming events are matched against it with equals, and its
     * projectLogo config supplies the time zone for dateFormat.
     */
    public final AppSettings model;
    /**
     * Formats booking times as two-digit day, month, hour and minute fields with a four-digit
     * year, in the zone chosen in the constructor.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * View model whose groups map groupByDate replaces on every successful grouping; the same
     * instance is handed to the view each time.
     */
    public BookingHistoryViewModel state;

    public BookingHistoryPresenter(BookingHistoryRepository repo, EventBus eventBus, AppSettings model) {
        super();
        this.repository = repo;
        this.eventBus = eventBus;
        this.model = model;
        // The format uses the default locale, and its time zone stays the JVM default unless the
        // venue config below supplies an ID.
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        ServerConfig venueConfig = this.model.projectLogo;
        if (venueConfig != null) {
            String zoneId = venueConfig.timeZoneIdForControllableTimes;
            if (zoneId != null) {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown
                // ID gives GMT times rather than an error.
                dateFormat.setTimeZone(TimeZone.getTimeZone(zoneId));
            }
        }
    }


    @Override
    public final void attach(Object view) {
        BookingHistoryView bookingView = (BookingHistoryView) view;

        super.attach(bookingView);

        EventBus eventBus = this.eventBus;

        // The check lets attach run again without registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        BookingHistoryFragment fragment = (BookingHistoryFragment) (BookingHistoryView) this.getView2();
        // Starts in the loading state: only loadingView is VISIBLE (0), and every other section is
        // GONE (8) until an event arrives.
        fragment.loadingView.setVisibility(0);
        fragment.progressView.setVisibility(8);
        fragment.errorView.setVisibility(8);
        fragment.emptyView.setVisibility(8);
        fragment.groupsContainer.setVisibility(8);
        fragment.messageView.setVisibility(8);
        fragment.footerView.setVisibility(8);

        BookingHistoryRepository repository = this.repository;

        // The thread name is built from the repository's simple class name, giving
        // BookingHistoryRepository-requestBookingHistory.
        new Thread(new BookingTask(6, repository), BookingHistoryRepository.class.getSimpleName().concat("-requestBookingHistory")).start();
    }


    /**
     * Delivered on the main thread because the handler touches views, whatever thread posted the
     * event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void bookingListLoadedEventReceived(BookingHistoryEvent event) {

        Throwable error;

        AppSettings loadedForModel = event.settings;
        BookingResult loadedEvent = event.state;

        try {

            // only events for the current settings reach an attached view
            if (loadedForModel.equals(this.model) && this.isAttached()) {

                // Status ordinals pick the screen: 0 shows bookings and makes the progress view
                // visible, 1 shows bookings plus a refresh state, 2 shows bookings only, 3 shows
                // fallbackBookings, and 4 shows a failure state. Any other ordinal leaves the
                // screen unchanged. Cases 0 to 3 need their booking list and show an error when it
                // is null.
                switch (BookingTypeMapper.ordinal(loadedEvent.status)) {
                    case 0:
                        if (loadedEvent.bookings != null) {
                            BookingHistoryView listView = (BookingHistoryView)this.getView2();
                            BookingHistoryViewModel listContent = groupByDate(loadedEvent.bookings);
                            ((BookingHistoryFragment)listView).showBookings(listContent);

                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).progressView.setVisibility(0);
                        } else {
                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showError("Inconsistent BookingHistoryLoadedEvent state");
                        }
                        break;
                    case 1:
                        if (loadedEvent.bookings != null) {
                            BookingHistoryView refreshView = (BookingHistoryView)this.getView2();
                            BookingHistoryViewModel refreshContent = groupByDate(loadedEvent.bookings);
                            ((BookingHistoryFragment)refreshView).showBookings(refreshContent);

                            // Maps the reason to a refresh state: a reason of 0 or an unlisted
                            // ordinal keeps 1, ordinal 1 gives 2, 2 gives 4 and 3 gives 3. For
                            // example, ordinal 2 ends in showRefreshState(4).
                            int receiptsState = 1;
                            if (loadedEvent.reason != 0) {
                                switch (BookingTypeMapper.ordinal(loadedEvent.reason)) {
                                    case 1:
                                        receiptsState = 2;
                                        break;
                                    case 2:
                                        receiptsState = 4;
                                        break;
                                    case 3:
                                        receiptsState = 3;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showRefreshState(receiptsState);
                        } else {
                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showError("Inconsistent BookingHistoryLoadedEvent state");
                        }
                        break;
                    case 2:
                        if (loadedEvent.bookings != null) {
                            BookingHistoryView bookingsView = (BookingHistoryView)this.getView2();
                            BookingHistoryViewModel bookingsContent = groupByDate(loadedEvent.bookings);
                            ((BookingHistoryFragment)bookingsView).showBookings(bookingsContent);
                        } else {
                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showError("Inconsistent BookingHistoryLoadedEvent state");
                        }
                        break;
                    case 3:
                        if (loadedEvent.fallbackBookings != null) {
                            BookingHistoryView archiveView = (BookingHistoryView)this.getView2();
                            BookingHistoryViewModel archiveContent = groupByDate(loadedEvent.fallbackBookings);
                            ((BookingHistoryFragment)archiveView).showBookings(archiveContent);
                        } else {
                            ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showError("Inconsistent BookingHistoryLoadedEvent state");
                        }
                        break;
                    case 4:
                        // Same mapping as the refresh case, extended by ordinals 4 to 6: 4 gives
                        // 7, 5 gives 5 and 6 gives 6, while a reason of 0 keeps 1. No booking list
                        // is needed here.
                        int failureState = 1;
                        if (loadedEvent.reason != 0) {
                            switch (BookingTypeMapper.ordinal(loadedEvent.reason)) {
                                case 1:
                                    failureState = 2;
                                    break;
                                case 2:
                                    failureState = 4;
                                    break;
                                case 3:
                                    failureState = 3;
                                    break;
                                case 4:
                                    failureState = 7;
                                    break;
                                case 5:
                                    failureState = 5;
                                    break;
                                case 6:
                                    failureState = 6;
                                    break;
                                default:
                                    break;
                            }
                        }
                        ((BookingHistoryFragment)(BookingHistoryView)this.getView2()).showFailureState(failureState);
                        break;
                    default:
                        break;
                }
            }
            // Events for other settings, or those arriving while no view is attached, end here
            // with no change on screen.
            return;

        } catch (InternalErrorException exception) {
            error = exception;
        }

        // Only InternalErrorException from groupByDate reaches here; its message, or unknown when
        // it has none, is shown as the error.
        BookingHistoryView errorTarget = (BookingHistoryView)this.getView2();
        String message = error.getMessage();

        if (message == null) {
            message = "unknown";
        }

        ((BookingHistoryFragment)errorTarget).showError(message);
    }

    @Override
    public final void detach() {
        EventBus eventBus = this.eventBus;

        // After unregistering, no further events reach this presenter; clearing viewRef then drops
        // the view reference.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        viewRef = null;
    }

    /**
     * Groups tickets by the calendar day of validFrom into the state's groups map and returns that
     * same state object rather than a new one.
     */
    public final BookingHistoryViewModel groupByDate(Collection<Ticket> tickets) throws InternalErrorException {


        BookingHistoryViewModel currentState = state;

        // Without a state object there is nothing to fill, so grouping stops with
        // InternalErrorException, which the event handler shows as an error.
        if (currentState == null) {
            throw new InternalErrorException("This state should never happen");
        } else {
            BookingHistoryViewModel contentToShow = currentState;
            HashMap bookingsByDate = new HashMap<>();
            Calendar calendar = Calendar.getInstance();
            Calendar truncatedDate = Calendar.getInstance();

            // An empty collection leaves no groups, so the state's map ends up empty. A ticket
            // with a null validFrom aborts the whole call before the state is touched, keeping the
            // groups already shown.
            for (Ticket ticket : tickets) {

                Date bookingDate = ticket.validFrom;
                if (bookingDate == null) {
                    throw new InternalErrorException("A booking without booking date should never make it this far");
                }

                calendar.setTime(bookingDate);
                // start of the booking's day
                truncatedDate.set(calendar.get(1), calendar.get(2), calendar.get(5));
                // Only year, month and day are reset on each pass, so the time fields stay those
                // from getInstance and tickets on the same day yield equal Date keys. For example,
                // tickets at 09:00 and 18:00 on one day share one list.
                Date startOfDate = truncatedDate.getTime();
                // computeIfAbsent creates the day's list only the first time a key is seen. If the
                // mapping function yields null, nothing is stored and requireNonNull below fails
                // fast.
                bookingsByDate.computeIfAbsent(startOfDate, new MappingFunction(1));
                List bookingsListForThisDate = (List) bookingsByDate.get(startOfDate);
                Objects.requireNonNull(bookingsListForThisDate);
                // Within a day, items keep the collection's iteration order; the HashMap gives the
                // days themselves no order.
                bookingsListForThisDate.add(BookingListPresenter.createBookingItem(ticket, this.dateFormat));
            }

            HashMap bookingsByDay = contentToShow.groups;
            // Clearing and refilling after the loop replaces every earlier group instead of
            // merging, and happens only once all tickets have been grouped without error.
            bookingsByDay.clear();
            bookingsByDay.putAll(bookingsByDate);
            return state;
        }
    }

}
