/*
 * Runs one of several background jobs chosen by the kind code given at construction, casting
 * target to the object that job needs and reading its fields directly. run() switches on kind.
 * Some cases make a single UI or DAO call. The booking, card-list, booking-history, server-config
 * sync, logout and online-status cases call a remote manager or client, update local stores, and
 * report the outcome by posting events on an EventBus rather than returning values. Failures are
 * caught and turned into numeric result and error codes inside the posted events, or into
 * dedicated events such as SessionExpiredEvent. The kind and target must match, or run() fails
 * with ClassCastException; kinds 8–12, 17 and any other value without a case make run() return
 * without doing anything.
 */
package api;

import android.content.Context;
import androidx.core.view.MenuHost;
import android.util.Log;


import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.bookingsession.exceptions.SelsaNiaRequestInvalidException;
import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;
import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;
import com.bratanix.android.bobapp.common.exceptions.AccountBlockedException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.BackgroundSystemNotAvailableException;
import com.bratanix.android.bobapp.common.exceptions.BookingParametersNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.CardBlockedException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotActiveException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCardAssignedToUserException;
import com.bratanix.android.bobapp.common.exceptions.SchoolTicketNotAvailableForThisJourneyException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;
import com.bratanix.android.bobapp.utils.antifraudtimeprovider.AntiFraudTimeProvider$NoAntiFraudTimeAvailableException;
import com.bratanix.android.bobapp.utils.views.HeadedCard;

import account.AccountRepository;
import accountdb.AccountDao;
import model.Account;
import net.openid.appauth.AuthState;
import preferences.PreferencesStore;
import app.booking.BookingManager;
import app.booking.BookingStore;
import app.booking.ExpiresAfterPredicate;
import org.greenrobot.eventbus.EventBus;
import app.stops.result.CardListLoadedEvent;
import card.CardData;
import app.card.CardServices;
import network.OnlineStatusManager;
import app.booking2.BookingDaoImpl;
import app.booking2.BookingDb;
import data.ZoneDao;
import fare.Ticket;
import history.BookingHistoryRepository;
import historyevents.BookingHistoryEvent;
import registry.ListenerRegistry;
import events.ActionEvent;
import actions.ActionDispatcher;
import data.StopsLoader;
import events.ApproachableItemsLoadedEvent;
import logon.AccountLogonPresenter;
import app.ui2.PresenterBase;
import app.holders.ContractNotFoundEvent;
import app.holders.CardSelectionEvent;
import app.holders.LogoutEvent;
import app.holders.SessionExpiredEvent;
import app.holders.ContractNotActiveEvent;
import results.BookingResult;
import androidx.room.SharedSQLiteStatement;
import session.BookingSessionRepository;
import app.auth.state.BookingSessionUpdateEvent;
import session.BookingSession;
import project.AppSettings;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.stops3.StopDao;
import status.StatusNames;
import common.TargetHolder;
import ticketevents.BookingErrorEvent;
import ticketevents.BookingResultEvent;
import app.ui.CheckedChangeHandler;
import mapping.BookingTypeMapper;
import config.ServerConfig;
import app.serverconfig.ServerConfigRepository;
import app.zone.data.ZoneConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.Collectors;

/**
 * Holds only a final job selector and its argument, so the same instance can be run again, and
 * each run redoes the whole job from the start.
 */
public final class BookingTask implements Runnable {
    /**
     * Selects the branch in run(); only the values that have a case there do any work.
     */
    public final int kind;
    /**
     * Object the chosen job casts and works on; its required type depends on kind, for example
     * kind 15 needs a BookingSessionRepository, kind 18 a CardServices and kinds 6 and 13 a
     * BookingHistoryRepository.
     */
    public final Object target;

    public BookingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Moves a BookingSession one step forward and reports the result in a
     * BookingSessionUpdateEvent carrying a result code. When the session already has a booking id,
     * the server's status for it picks the step; otherwise the job behaves as if the status were
     * new. Most failures set session2.state to 4 before posting, so listeners see the state and
     * the code together.
     */
    private final void processBooking() {
        BookingSessionRepository session = (BookingSessionRepository) this.target;
        AccountRepository accountRepository = session.accountRepository;
        AppSettings appSettings = session.settings;
        EventBus eventBus = session.eventBus;
        BookingSession session2 = session.session;
        try {
            if (false) {
                throw (InternalErrorException) null;
            }
            if (false) {
                throw (ServerNotReachableException) null;
            }
            if (false) {
                throw (AuthenticationException) null;
            }
            if (false) {
                throw (AuthenticationSessionExpiredException) null;
            }
            // Booking goes ahead only when the account state is 4; any other state posts result code 2
            // without touching the session state.
            if (accountRepository.getAccount().state != 4) {
                // Reached for any state other than 4, although the log text speaks only of an
                // account that is not set yet.
                Log.e("a", "Trying to initiate booking but the account is not set yet");
                eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 2, null));
            } else if (accountRepository.getAccount().card == null) {
                // A state-4 account without a card takes the same code-2 path and also leaves
                // session2.state as it was.
                Log.e("a", "Trying to initiate booking but the card is null even though the account is setup. Should never happen");
                eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 2, null));
            } else {
                // getAccount() is called again for each field, so these reads assume the account
                // doesn't change while the job runs.
                String userId = accountRepository.getAccount().accountId;
                String cardId = accountRepository.getAccount().card.id;
                // A null bookingId skips the server status query, and arrival is set to 2 directly
                // in the else branch.
                String ticketTempId = session2.bookingId;
                BookingManager bookingManager = session.bookingManager;
                int arrival;
                if (ticketTempId != null) {
                    // Maps the server's booking status onto the next step of the session
                    int status = bookingManager.getBookingCount(userId, cardId, ticketTempId);
                    // The raw status is first normalised through BookingTypeMapper.ordinal and
                    // then translated: ordinals 0, 1, 2, 3 and 4 give arrival 2, 1, 3, 5 and 4.
                    int statusOrdinal = BookingTypeMapper.ordinal(status);
                    if (statusOrdinal == 0) {
                        arrival = 2;
                    } else if (statusOrdinal == 1) {
                        arrival = 1;
                    } else if (statusOrdinal == 2) {
                        arrival = 3;
                    } else if (statusOrdinal == 3) {
                        arrival = 5;
                    } else if (statusOrdinal == 4) {
                        arrival = 4;
                    } else {
                        // This exception lands in the outer InternalErrorException handler, so an
                        // unknown status ends the session in state 4 with code 2.
                        throw new InternalErrorException("Booking status '" + StatusNames.sessionStatusName(status) + "' not implemented");
                    }
                } else {
                    // No booking id yet: handled exactly like status ordinal 0.
                    arrival = 2;
                }
                // arrival is passed through the same mapper again, and that result picks the
                // action: 0 sets state 2 and posts code 0, 1 places the booking, 2 sets state 3
                // and posts code 0, and anything else fails with state 4 and code 2. For example,
                // a null bookingId gives arrival 2, and whichever ordinal the mapper returns for 2
                // decides which of these branches runs.
                int outcome = BookingTypeMapper.ordinal(arrival);
                if (outcome == 0) {
                    session2.state = 2;
                    eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 0, null));
                } else if (outcome == 1) {
                    try {
                        // checkSelection runs first, so if it throws, executeBooking is never
                        // called. The booking result is applied to session2 before the code-0
                        // update is posted, so the posted session already carries it.
                        session.checkSelection(session2);
                        BookingSessionRepository.applyBooking(session2, bookingManager.executeBooking(userId, cardId, session2));
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 0, null));
                    } catch (SelsaNiaRequestInvalidException | BookingParametersNotFoundByServerException e) {
                        // Both request-level rejections end the session in state 4 with code 3.
                        Log.e("a", "selection invalid when booking", e);
                        session2.state = 4;
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 3, null));
                    } catch (ContractNotFoundByServerException e) {
                        // A missing contract posts ContractNotFoundEvent instead of a result, and leaves
                        // session state unchanged.
                        eventBus.post(new ContractNotFoundEvent(appSettings));
                    } catch (NoCardAssignedToUserException e) {
                        // No linked card: a CardSelectionEvent asks for a card to be chosen, and
                        // session2.state stays unchanged with no update event.
                        eventBus.post(new CardSelectionEvent(appSettings, ReasonForCardSelection.NO_CARD_LINKED_WITH_USER));
                    } catch (CardBlockedException e) {
                        // A blocked card, a blocked account, an unavailable school ticket and an
                        // inactive contract each end in state 4, with the distinct codes 5, 6, 8
                        // and 7.
                        session2.state = 4;
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 5, null));
                    } catch (AccountBlockedException e) {
                        session2.state = 4;
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 6, null));
                    } catch (SchoolTicketNotAvailableForThisJourneyException e) {
                        session2.state = 4;
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 8, null));
                    } catch (ContractNotActiveException e) {
                        session2.state = 4;
                        eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 7, null));
                    }
                } else if (outcome != 2) {
                    // Any outcome other than 0, 1 or 2 is treated as a failure with code 2.
                    session2.state = 4;
                    eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 2, null));
                } else {
                    session2.state = 3;
                    eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 0, null));
                }
            }
        } catch (InternalErrorException e) {
            // Errors from the status query or the booking call that the inner catches don't handle
            // arrive here. Each of these except session expiry sets state 4 and posts its own
            // code: internal error 2, server unreachable 1, and authentication 4 with the
            // exception attached.
            Log.e("a", "Internal error while booking", e);
            session2.state = 4;
            eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 2, null));
        } catch (ServerNotReachableException e) {
            session2.state = 4;
            eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 1, null));
        } catch (AuthenticationException e) {
            session2.state = 4;
            eventBus.post(new BookingSessionUpdateEvent(appSettings, session2, 4, e));
        } catch (AuthenticationSessionExpiredException e) {
            // Session expiry posts only SessionExpiredEvent and leaves the session state and
            // result untouched.
            eventBus.post(new SessionExpiredEvent(appSettings));
        }
    }

    /**
     * Loads the account's cards through CardServices.client and reports them in a
     * CardListLoadedEvent. The first card with status 3 met during iteration is linked to the
     * account and reported with code 4 and no list; if no card has status 3, the whole collection
     * is posted with code 1. For cards with statuses 1, 3 and 5 in that order, the second card is
     * linked and the third is never examined.
     */
    private final void requestCards() {
        CardServices cardServices = (CardServices) this.target;
        AccountRepository accountRepository = cardServices.store;
        AppSettings appSettings = cardServices.cache;
        EventBus eventBus = cardServices.service;
        try {
            if (false) {
                throw (AuthenticationException) null;
            }
            if (false) {
                throw (AuthenticationSessionExpiredException) null;
            }
            // State 1 counts as not yet set up, and falls through to the error below after
            // the if.
            if (accountRepository.getAccount().state != 1) {
                // Cards are fetched by account id; an empty collection leads straight to the
                // code-1 post with an empty list.
                Collection<CardData> cards = cardServices.client.getAllCards(accountRepository.getAccount().accountId);
                Iterator<CardData> it = cards.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CardData card = it.next();
                        if (card.status != 3) {
                            continue;
                        } else {
                            // The card is linked before the event is posted, so the repository
                            // already holds it when listeners get code 4.
                            accountRepository.linkCard(card);
                            eventBus.post(new CardListLoadedEvent(null, 4, null));
                            return;
                        }
                    } else {
                        eventBus.post(new CardListLoadedEvent(cards, 1, null));
                        return;
                    }
                }
            }
            // Reached only when the account state is 1, because every path inside the if returns.
            Log.e("g", "Trying to request cards but the account is not set yet");
            eventBus.post(new CardListLoadedEvent(null, 2, null));
        } catch (InternalErrorException e) {
            // Error codes: internal error 2 (the same as an account that isn't set up),
            // unreachable 3, and authentication 5 with the exception. Session-expired,
            // contract-not-found and contract-inactive errors post their own events instead of a
            // card list.
            eventBus.post(new CardListLoadedEvent(null, 2, null));
        } catch (ServerNotReachableException e) {
            eventBus.post(new CardListLoadedEvent(null, 3, null));
        } catch (AuthenticationException e) {
            eventBus.post(new CardListLoadedEvent(null, 5, e));
        } catch (AuthenticationSessionExpiredException e) {
            eventBus.post(new SessionExpiredEvent(appSettings));
        } catch (ContractNotFoundByServerException e) {
            eventBus.post(new ContractNotFoundEvent(appSettings));
        } catch (ContractNotActiveException e) {
            eventBus.post(new ContractNotActiveEvent(appSettings));
        }
    }

    /**
     * Reports the card's current tickets in a BookingResultEvent. Stored bookings with validity
     * status 2 that are still valid at now are always sent as the local list. When the login state
     * allows it, active bookings are also fetched from the server, completed with their ticket
     * type, synced to the local store, and sent alongside the local list.
     */
    private final void startBooking() {
        // Acts as a gate: it stays 1 only when loginState.statusCode equals 1.
        int i = 1;
        BookingHistoryRepository bookingRequest = (BookingHistoryRepository) this.target;
        BookingManager bookingManager = bookingRequest.bookingManager;
        Date now;
        try {
            if (false) {
                throw (AntiFraudTimeProvider$NoAntiFraudTimeAvailableException) null;
            }
            // Both paths take the device clock; the time is used only to filter the stored
            // bookings.
            now = new Date();
        } catch (AntiFraudTimeProvider$NoAntiFraudTimeAvailableException e) {
            now = new Date();
        }
        BookingStore bookingStore = bookingRequest.bookingStore;
        // Keeps only validity-status-2 rows accepted by ExpiresAfterPredicate(now), then converts
        // each row with toBooking. This way the list exists before any server call and can be sent
        // on every result path.
        Collection storedBookings = (Collection) bookingStore.bookingDao.getBookingsByValidityStatus(2).stream().filter(new ExpiresAfterPredicate(now)).collect(Collectors.toList());
        ArrayList nonBookableTickets = new ArrayList<>();
        for (BookingDb bookingDb : (Collection<BookingDb>) storedBookings) {
            nonBookableTickets.add(bookingStore.toBooking(bookingDb));
        }
        // True for every code except 1: code 0 and code 2 both clear i, while code 1 keeps it.
        if (bookingRequest.loginState.statusCode == 0 || bookingRequest.loginState.statusCode != 1) {
            i = 0;
        }
        if (i == 0) {
            // Without a usable login, the result has codes 1 and 0 and carries the local tickets
            // only.
            bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(1, 0, nonBookableTickets, null)));
        }
        if (i != 0) {
            AccountRepository accountRepository = bookingRequest.accountRepository;
            // A state-1 account stops here with codes 3 and 1, before the card is read.
            if (accountRepository.getAccount().state == 1) {
                Log.e("a", "Trying to initiate booking but the account is not set yet");
                bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(3, 1, nonBookableTickets, null)));
                return;
            }
            // Any state other than 1 must come with a non-null card, because card.id is read
            // directly.
            String userId = accountRepository.getAccount().accountId;
            String cardId = accountRepository.getAccount().card.id;
            try {
                if (false) {
                    throw (ServerNotReachableException) null;
                }
                if (false) {
                    throw (AuthenticationException) null;
                }
                if (false) {
                    throw (AuthenticationSessionExpiredException) null;
                }
                // A server ticket whose id has a stored row with a ticketType takes that type; the
                // other tickets need a second server call.
                Collection<Ticket> tickets = bookingManager.getActiveBookings(userId, cardId);
                ArrayList<Ticket> incompleteTickets = new ArrayList<>();
                for (Ticket ticket : tickets) {
                    Ticket bookingInDb = bookingStore.findById(ticket.id);
                    if (bookingInDb == null || bookingInDb.ticketType == null) {
                        incompleteTickets.add(ticket);
                    } else {
                        ticket.ticketType = bookingInDb.ticketType;
                    }
                }
                if (!incompleteTickets.isEmpty()) {
                    // Entries in completedBookings are matched to incompleteTickets by id. A match
                    // with a null ticketType, or no match at all, throws InternalErrorException,
                    // which posts codes 3 and 1 and skips syncBookings. Example: incomplete ids A
                    // and B, and the API returns only A with a type. A is filled, B stays null,
                    // and the second check throws.
                    Collection<Ticket> completedBookings = bookingManager.getBookingsWithBarCode(incompleteTickets, userId, cardId);
                    for (Ticket bookingToComplete : incompleteTickets) {
                        for (Ticket completedBooking : completedBookings) {
                            if (completedBooking.id.equals(bookingToComplete.id)) {
                                String barcode = completedBooking.ticketType;
                                if (barcode != null) {
                                    bookingToComplete.ticketType = barcode;
                                    break;
                                }
                                throw new InternalErrorException("When completing the booking " + bookingToComplete.id + " with its barcode, no barcode was retrieved from the API");
                            }
                        }
                        if (bookingToComplete.ticketType == null) {
                            throw new InternalErrorException("When completing the booking " + bookingToComplete.id + " with its barcode, no booking with barcode was retrieved from the API");
                        }
                    }
                }
                // The sync runs only after every ticket has a type; the server tickets are then
                // posted with code 4 next to the local list.
                bookingStore.syncBookings(tickets);
                bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(4, 0, nonBookableTickets, tickets)));
            } catch (InternalErrorException e) {
                bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(3, 1, nonBookableTickets, null)));
            } catch (ServerNotReachableException e) {
                bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(3, 2, nonBookableTickets, null)));
            } catch (AuthenticationException e) {
                // Authentication failures split on the mapped code: ordinal 0 gives sub code 4,
                // and any other ordinal gives 3.
                if (BookingTypeMapper.ordinal(e.code) != 0) {
                    bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(3, 3, nonBookableTickets, null)));
                } else {
                    bookingRequest.eventBus.post(new BookingResultEvent(bookingRequest.settings, new BookingResult(3, 4, nonBookableTickets, null)));
                }
            } catch (AuthenticationSessionExpiredException e) {
                bookingRequest.eventBus.post(new SessionExpiredEvent(bookingRequest.settings));
            } catch (ContractNotFoundByServerException | ContractNotActiveException e) {
                // Contract and card errors post a BookingErrorEvent (3 for either contract error,
                // 1 for a blocked card) instead of a BookingResultEvent, so the local list is not
                // sent on these paths.
                bookingRequest.eventBus.post(new BookingErrorEvent(bookingRequest.settings, 3));
            } catch (CardBlockedException e) {
                bookingRequest.eventBus.post(new BookingErrorEvent(bookingRequest.settings, 1));
            } catch (NoCardAssignedToUserException e) {
                bookingRequest.eventBus.post(new CardSelectionEvent(bookingRequest.settings, ReasonForCardSelection.NO_CARD_LINKED_WITH_USER));
            }
        }
    }

    /**
     * Dispatches on kind. Each case returns as soon as its work ends, so no case falls through
     * into the next.
     */
    @Override
    public final void run() {
        // Used only by case 6: it holds 1 when loginState.statusCode is 1 and 0 otherwise.
        int backgroundSystemStatus;
        switch (this.kind) {
            // Kind 0 only reports a fixed internal-error message to the ZoneDao.
            case 0:
                ((ZoneDao) this.target).onError("Internal error");
                return;
            case 1:
                // Synchronises the server config, stops and zones, notifying every dispatcher in
                // listeners at each stage. listenerRegistry.state ends at 3 on success, 4 when
                // falling back to local data, and 5 on failure.
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
                AppSettings appSettings = listenerRegistry.settings;
                AccountRepository accountRepository = listenerRegistry.accountRepository;
                ZoneConverter zoneConverter = listenerRegistry.zoneConverter;
                StopDao stopDao = listenerRegistry.stopDao;
                ServerConfigRepository provider = listenerRegistry.provider;
                HashSet<ActionDispatcher> hashSet = listenerRegistry.listeners;
                try {
                    if (false) {
                        throw (ServerNotReachableException) null;
                    }
                    // The stored config is read before the fetch so that its list versions can be
                    // compared with the server's.
                    ServerConfig oldData = provider.loadServerConfig();
                    for (ActionDispatcher dispatcher : hashSet) {
                        dispatcher.onStart();
                    }
                    ServerConfig newData = listenerRegistry.versionSource.fetchServerConfig();
                    // Stops reload when there is no stored config, when the stop list version
                    // differs, or when the local stop table is empty; equal versions with an empty
                    // table still reload.
                    if (oldData == null || oldData.stopListVersion != newData.stopListVersion || stopDao.dao.getAll().isEmpty()) {
                        for (ActionDispatcher dispatcher : hashSet) {
                            dispatcher.onStopsReload();
                        }
                        stopDao.syncStops(listenerRegistry.stopsSource.getStops());
                    }
                    // Zones are checked on their own, so a reload of one list doesn't force a
                    // reload of the other.
                    if (oldData == null || oldData.zoneListVersion != newData.zoneListVersion || zoneConverter.zoneDao.getAllZones().isEmpty()) {
                        for (ActionDispatcher dispatcher : hashSet) {
                            dispatcher.onZonesReload();
                        }
                        zoneConverter.syncZones(listenerRegistry.zonesSource.fetchZones());
                    }
                    // The new config is saved only after both syncs succeed. If either throws, the
                    // old config stays stored and the next run compares against the old versions
                    // again.
                    provider.saveServerConfig(newData);
                    appSettings.projectLogo = newData;
                    // Only ServerNotReachableException from the verification is swallowed here;
                    // since the sync has already succeeded, the job still reaches state 3.
                    if (accountRepository.getAccount().state != 1) {
                        try {
                            accountRepository.verifyAuthentication();
                        } catch (ServerNotReachableException e) {
                        }
                    }
                    listenerRegistry.state = 3;
                    for (ActionDispatcher dispatcher : hashSet) {
                        dispatcher.onReady();
                    }
                    return;
                } catch (ServerNotReachableException | BackgroundSystemNotAvailableException e) {
                    // Without a connection, continue with the local data if it is complete
                    if (accountRepository.getAccount().state == 4 && accountRepository.getAccount().contractState == 1
                            && ((accountRepository.getAccount().card == null || accountRepository.getAccount().card.status == 3)
                            && (!stopDao.dao.getAll().isEmpty() && !zoneConverter.zoneDao.getAllZones().isEmpty()))) {
                        // The fallback needs state 4, contractState 1, either no card or a card
                        // with status 3, non-empty stops and zones, and a stored config. When all
                        // of these hold, each dispatcher posts an ActionEvent with code 3 and its
                        // current account.
                        ServerConfig localLastUpdate = provider.loadServerConfig();
                        if (localLastUpdate != null) {
                            appSettings.projectLogo = localLastUpdate;
                            for (ActionDispatcher dispatcher : hashSet) {
                                Account account = dispatcher.accountRepository.getAccount();
                                AppSettings settings = dispatcher.settings;
                                ActionEvent actionEvent = new ActionEvent(settings, 3, account);
                                dispatcher.eventBus.post(actionEvent);
                            }
                            listenerRegistry.state = 4;
                            return;
                        }
                    }
                    // If any fallback condition fails, error 1 is reported, while an
                    // InternalErrorException reports error 2; both leave state 5.
                    for (ActionDispatcher dispatcher : hashSet) {
                        dispatcher.onError(1);
                    }
                    listenerRegistry.state = 5;
                    return;
                } catch (InternalErrorException e) {
                    for (ActionDispatcher dispatcher : hashSet) {
                        dispatcher.onError(2);
                    }
                    listenerRegistry.state = 5;
                    return;
                }
            case 2:
                HeadedCard headedCard = (HeadedCard) this.target;
                // Kind 2 gives the card's switch a CheckedChangeHandler of kind 0 that is bound to
                // the same card.
                headedCard.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(0, headedCard));
                return;
            // Kind 3 only clears MainActivity's backPressedOnce flag.
            case 3:
                ((MainActivity) this.target).backPressedOnce = false;
                return;
            case 4:
                // Logout: signs out on the server when the stored account is complete, then clears
                // the local auth state and the account table, and reloads the account.
                AccountRepository accountRepository2 = (AccountRepository) this.target;
                String signedInUserId = null;
                Account account = accountRepository2.account;
                String cardId;
                String storedUserId;
                CardData storedCard;
                // The remote sign-out needs account, accountId, accountNumber and card all to be
                // non-null. If any of them is missing, signedInUserId stays null and only the
                // local cleanup runs.
                if (account != null && (storedUserId = account.accountId) != null && account.accountNumber != null
                        && (storedCard = account.card) != null) {
                    cardId = storedCard.id;
                    signedInUserId = storedUserId;
                } else {
                    cardId = null;
                }
                EventBus eventBus = accountRepository2.eventBus;
                if (signedInUserId != null) {
                    try {
                        if (false) {
                            throw (ServerNotReachableException) null;
                        }
                        if (false) {
                            throw (AuthenticationException) null;
                        }
                        if (false) {
                            throw (AuthenticationSessionExpiredException) null;
                        }
                        accountRepository2.cardStore.signOut(signedInUserId, cardId);
                        eventBus.post(new LogoutEvent(1));
                    } catch (ServerNotReachableException | InternalErrorException | AuthenticationException | AuthenticationSessionExpiredException e) {
                        // A failed sign-out posts LogoutEvent(2) followed by LogoutEvent(1), so
                        // listeners receive 1 on every path and the local cleanup still follows.
                        eventBus.post(new LogoutEvent(2));
                        eventBus.post(new LogoutEvent(1));
                    }
                } else {
                    eventBus.post(new LogoutEvent(1));
                }
                PreferencesStore authStateHolder = accountRepository2.authState;
                // A new empty AuthState replaces the held one and is saved at once.
                authStateHolder.save(authStateHolder.authState = new AuthState());
                AccountDao accountDao = accountRepository2.accountDao;
                AppDatabase database = (AppDatabase_Impl) accountDao.database;
                // Room's assertNotMainThread throws when called on the main thread, so this kind
                // has to run on a background thread.
                database.assertNotMainThread();
                SharedSQLiteStatement clearStatement = accountDao.clearStatement;
                SupportSQLiteStatement statement = clearStatement.acquire();
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it is returned on both success and failure. Without
                // setTransactionSuccessful, endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    clearStatement.release(statement);
                }
                // Reloading after the delete replaces the cached account with what the cleared
                // table now yields.
                accountRepository2.account = accountRepository2.loadAccount();
                return;
            case 5:
                // Shows the error only while the presenter has a view attached; otherwise the kind
                // does nothing.
                PresenterBase accountLogonPresenter = (AccountLogonPresenter) ((TargetHolder) this.target).target;
                if (accountLogonPresenter.isAttached()) {
                    ((AccountLogonFragment) accountLogonPresenter.getView2()).showError("No sufficient information in the ServerConfigDB");
                    return;
                }
                return;
            case 6:
                // Reports the booking history. Rows with validity status 3 from the local store
                // are always sent. When loginState.statusCode is 1, the expired bookings are also
                // fetched from the server, replace the stored ones, and are sent with code 4.
                BookingHistoryRepository bookingRetrievalTask = (BookingHistoryRepository) this.target;
                AccountRepository accountRepository3 = bookingRetrievalTask.accountRepository;
                // The account id and card id are read before the login and state checks, so the
                // account must already have a card even on the offline path.
                String userId = accountRepository3.getAccount().accountId;
                String cardId2 = accountRepository3.getAccount().card.id;
                BookingStore bookingStore = bookingRetrievalTask.bookingStore;
                ArrayList dbBookings = bookingStore.bookingDao.getBookingsByValidityStatus(3);
                ArrayList bookings = new ArrayList<>();
                for (BookingDb dbBooking : (ArrayList<BookingDb>) dbBookings) {
                    bookings.add(bookingStore.toBooking(dbBooking));
                }
                if (bookingRetrievalTask.loginState.statusCode == 0 || bookingRetrievalTask.loginState.statusCode != 1) {
                    backgroundSystemStatus = 0;
                } else {
                    backgroundSystemStatus = 1;
                }
                if (backgroundSystemStatus == 0) {
                    // Without a usable login the history result has codes 3 and 0, unlike the 1
                    // and 0 used by startBooking.
                    BookingResult bookingResult = new BookingResult(3, 0, bookings, null);
                    bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                }
                if (backgroundSystemStatus != 0) {
                    if (accountRepository3.getAccount().state == 1) {
                        Log.e("a", "Trying to request booking history but the account is not set yet");
                        BookingResult bookingResult = new BookingResult(2, 1, bookings, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                        return;
                    }
                    try {
                        if (false) {
                            throw (ServerNotReachableException) null;
                        }
                        if (false) {
                            throw (AuthenticationException) null;
                        }
                        if (false) {
                            throw (AuthenticationSessionExpiredException) null;
                        }
                        Collection bookingHistory = bookingRetrievalTask.bookingManager.getExpiredBookings(userId, cardId2);
                        // The replacement runs before the post, so the store already matches what
                        // listeners receive.
                        bookingStore.replaceAll(bookingHistory);
                        BookingResult bookingResult = new BookingResult(4, 0, bookings, bookingHistory);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    } catch (InternalErrorException e) {
                        BookingResult bookingResult = new BookingResult(2, 1, bookings, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    } catch (ServerNotReachableException e) {
                        BookingResult bookingResult = new BookingResult(2, 2, bookings, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    } catch (AuthenticationException e) {
                        if (BookingTypeMapper.ordinal(e.code) != 0) {
                            BookingResult bookingResult = new BookingResult(2, 3, bookings, null);
                            bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                        } else {
                            BookingResult bookingResult = new BookingResult(2, 4, bookings, null);
                            bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                        }
                    } catch (AuthenticationSessionExpiredException e) {
                        bookingRetrievalTask.eventBus.post(new SessionExpiredEvent(bookingRetrievalTask.settings));
                    } catch (ContractNotFoundByServerException e) {
                        bookingRetrievalTask.eventBus.post(new ContractNotFoundEvent(bookingRetrievalTask.settings));
                    } catch (ContractNotActiveException e) {
                        // An inactive contract, a blocked card and a blocked account post code 5
                        // with sub codes 7, 5 and 6 and no lists at all. The other failures still
                        // send the local bookings.
                        BookingResult bookingResult = new BookingResult(5, 7, null, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    } catch (NoCardAssignedToUserException e) {
                        bookingRetrievalTask.eventBus.post(new CardSelectionEvent(bookingRetrievalTask.settings, ReasonForCardSelection.NO_CARD_LINKED_WITH_USER));
                    } catch (CardBlockedException e) {
                        BookingResult bookingResult = new BookingResult(5, 5, null, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    } catch (AccountBlockedException e) {
                        BookingResult bookingResult = new BookingResult(5, 6, null, null);
                        bookingRetrievalTask.eventBus.post(new BookingHistoryEvent(bookingRetrievalTask.settings, bookingResult));
                    }
                }
                return;
            // Kind 7 only asks the MenuHost to rebuild its menu.
            case 7:
                ((MenuHost) this.target).invalidateMenu();
                return;
            case 13:
                startBooking();
                return;
            case 14:
                // Polls determineStatus without end and stores each result in statusCode. A status
                // of 1 waits 10 seconds before the next poll, and any other status waits 3
                // seconds; only interruption ends the loop.
                OnlineStatusManager observer = (OnlineStatusManager) this.target;
                try {
                    while (true) {
                        int status;
                        try {
                            if (false) {
                                throw (InternalErrorException) null;
                            }
                            status = observer.determineStatus();
                        } catch (InternalErrorException e) {
                            Log.e("b", "Internal error while determining online status", e);
                            // On error the previous statusCode is kept, so the sleep interval
                            // stays what it was before.
                            status = observer.statusCode;
                        }
                        observer.statusCode = status;
                        // Polls less often while the status is 1
                        if (status == 1) {
                            Thread.sleep(10000L);
                        } else {
                            Thread.sleep(3000L);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the loop: thread is cleared and the interrupt flag
                    // is set again so that code above this thread can still see it.
                    observer.thread = null;
                    Thread.currentThread().interrupt();
                    return;
                }
            case 15:
                processBooking();
                return;
            case 16:
                StopsLoader listsLoader = (StopsLoader) this.target;
                // When the checker reports available, favourite stops and zones are posted with
                // code 0; otherwise both lists are null and the code is 1.
                if (listsLoader.checker.isAvailable()) {
                    listsLoader.eventBus.post(new ApproachableItemsLoadedEvent(listsLoader.primaryRepository.dao.getFavorites(), listsLoader.secondaryRepository.zoneDao.getFavoriteZones(), 0));
                    return;
                } else {
                    listsLoader.eventBus.post(new ApproachableItemsLoadedEvent(null, null, 1));
                    return;
                }
            case 18:
                requestCards();
                return;
        }
    }
}
