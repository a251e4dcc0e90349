/*
 * Packs many unrelated deferred jobs into one Runnable: the constructor stores a selector, a
 * target object that holds the state the job works on, and a payload that serves as its argument,
 * and run picks the job by selector. Most jobs call a repository or client and report the outcome
 * by posting events on an EventBus instead of returning a value. Failures become either numeric
 * result codes inside a result event or dedicated events that carry the app settings object. The
 * caller must pair each selector with the matching target and payload types, because run casts
 * them without checking and a mismatch fails with ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;

import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.BookingNotFound;
import com.bratanix.android.bobapp.common.exceptions.CardAssignementNotPossibleException;
import com.bratanix.android.bobapp.common.exceptions.CardBlockedException;
import com.bratanix.android.bobapp.common.exceptions.CardNotFoundException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotActiveException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.MaxNbCardAssignmentReachedException;
import com.bratanix.android.bobapp.common.exceptions.MaxNumberCardReachedException;
import com.bratanix.android.bobapp.common.exceptions.NoCardAssignedToUserException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.common.exceptions.StopNotFoundException;
import com.bratanix.android.bobapp.common.exceptions.ZoneNotFoundException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions.DoubleCardAssignmentNotPossibleException;

import account.AccountRepository;
import actions.ActionDispatcher;
import api.AuthApiClient;
import api.AuthorizationRequestLauncher;
import api.BookingTask;
import app.booking.BookingManager;
import app.booking.BookingStore;
import app.card.CardServices;
import assignment.AssignmentResult;
import app.holders.ContractNotFoundEvent;
import app.holders.AccountStateErrorEvent;
import app.holders.CardSelectionEvent;
import app.holders.SessionExpiredEvent;
import app.holders.ContractNotActiveEvent;
import app.stops.result.CardCreationResultEvent;
import card.CardData;
import linking.LinkingCardEvent;
import mapping.BookingTypeMapper;
import org.greenrobot.eventbus.EventBus;
import project.AppSettings;
import config.ServerConfig;
import bookingevents.BookingResultEvent;
import bookingtask.BookingLoadTask;
import common.TargetHolder;
import network.OnlineStatusManager;
import network.NetworkChangeReceiver;
import data.ZoneDao;
import fare.Ticket;
import events.ApproachableItemsChangedEvent;
import favorites.FavoriteEntry;
import repository.BookingRepositoryImpl;
import events.InitializationRequestStatusEvent;
import registry.ListenerRegistry;
import stops.Stop;
import zones.FavoriteZone;
import components.LazyValueSet;
import components.OptionalValueProvider;
import com.google.firebase.inject.Provider;
import support.ContextTask;
import support.OrderedTaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.FutureTask;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.Preconditions;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

public final class TaskRunnable implements Runnable {
    /**
     * Selector that decides which branch of run executes and how target and payload are cast.
     */
    public final int kind;
    /**
     * Object whose fields and methods the chosen job uses; its runtime type depends on kind.
     */
    public final Object target;
    /**
     * Argument for the chosen job, such as an id string, an Intent, a list or a provider; its type
     * also depends on kind.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Position counter used only by kind 12 to turn list order into favourite ranks.
        int i = 0;

        switch (this.kind) {
            case 0:
                // The success path for font loading, handing the loaded Typeface from the payload
                // to the callback.
                final ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback)this.target;
                fontCallback.onFontRetrieved((Typeface)this.payload);
                break;
            case 13:
                this.linkCard();
                break;
            case 12:
                // Stores the favourite order given by the payload list: each entry's list position
                // becomes its rank, starting at 1. Entries of type 1 are looked up as stops and
                // every other type as zones, and each item is saved back on its own.
                final BookingRepositoryImpl orderTask = (BookingRepositoryImpl)this.target;
                final ArrayList<FavoriteEntry> entries = (ArrayList<FavoriteEntry>)this.payload;
                while (i < entries.size()) {
                    final FavoriteEntry entry = entries.get(i);
                    final int type = entry.type;
                    final String key = entry.key;
                    if (type != 1) {
                        try {
                            final FavoriteZone zone = orderTask.zones.getZoneById(key);
                            // Example: for the list [zone A, stop B], A gets rank 1 and B gets
                            // rank 2.
                            zone.favoriteRank = i + 1;
                            orderTask.zones.zoneDao.insertAll(Collections.singleton(zone));
                        }
                        catch (ZoneNotFoundException ex) {
                            // entries that no longer exist are skipped
                        }
                    }
                    else {
                        try {
                            final Stop stop = orderTask.stops.findStopById(key);
                            stop.favoriteRank = i + 1;
                            orderTask.stops.dao.insertAll(Collections.singletonList(stop));
                        }
                        catch (StopNotFoundException ex2) {
                            // entries that no longer exist are skipped
                        }
                    }
                    // The counter advances even when a lookup fails, so a missing entry still uses
                    // up its rank; for [A, missing, C], C gets rank 3 and rank 2 is left unused.
                    ++i;
                }
                // Published once after all entries, with the favourite stops and zones as stored,
                // even if every lookup failed.
                orderTask.eventPublisher.post(new ApproachableItemsChangedEvent(orderTask.stops.dao.getFavorites(), orderTask.zones.zoneDao.getFavoriteZones()));
                break;
            case 11:
                // Loads one booking by the id in the payload into the task's shared ticket object
                // and posts a BookingResultEvent for that id. Server errors are turned into result
                // codes or dedicated events.
                final BookingLoadTask loadTask = (BookingLoadTask)this.target;
                final BookingManager bookingManager = loadTask.bookingManager;
                final AppSettings origin = loadTask.origin;
                final AccountRepository accounts = loadTask.accountRepository;
                final String bookingId = (String)this.payload;
                final EventBus publisher = loadTask.eventPublisher;
                // State 1 or a missing card means no usable account; that case is reported as
                // error code 1 below.
                if (accounts.getAccount().state != 1 && accounts.getAccount().card != null) {
                    // The account id and the id of the account's card are sent to the server as
                    // user and contract ids.
                    final String userId = accounts.getAccount().accountId;
                    final String contractId = accounts.getAccount().card.id;
                    final BookingStore bookingStore = loadTask.bookingStore;
                    // A booking already in the local store is published without any server call.
                    final Ticket stored = bookingStore.findById(bookingId);
                    final Ticket ticket = loadTask.ticket;
                    if (stored != null) {
                        // The result is copied into the task's single ticket object, so the event
                        // carries that same shared instance and not the stored one.
                        ticket.copyFrom(stored);
                        publisher.post(new BookingResultEvent(bookingId, ticket));
                    }
                    else {
                        try {
                            final Ticket fetched = bookingManager.getBooking(userId, contractId, bookingId);
                            // The store is checked again after the fetch; if it holds a ticket
                            // type for this booking, that value is reused and no barcode request
                            // is made.
                            final Ticket cached = bookingStore.findById(bookingId);
                            String barcode;
                            if (cached != null && (barcode = cached.ticketType) != null) {
                                fetched.ticketType = barcode;
                            }
                            else {
                                // Otherwise the barcode is requested for just this booking; an
                                // empty answer leaves the fetched ticket type as it came from
                                // getBooking.
                                final Iterator iterator = bookingManager.getBookingsWithBarCode(Collections.singletonList(fetched), accounts.getAccount().accountId, accounts.getAccount().card.id).iterator();
                                if (iterator.hasNext()) {
                                    final Ticket withBarcode = (Ticket)iterator.next();
                                    // A returned booking with a different id, or one without a
                                    // barcode, counts as an internal error and ends up as result
                                    // code 1.
                                    if (!withBarcode.id.equals(fetched.id)) {
                                        throw new InternalErrorException("Booking got from API for Barcode request doesn't match");
                                    }
                                    final String newBarcode = withBarcode.ticketType;
                                    if (newBarcode == null) {
                                        throw new InternalErrorException("Booking got from API for Barcode request has no barcode");
                                    }
                                    fetched.ticketType = newBarcode;
                                }
                            }
                            ticket.copyFrom(fetched);
                            publisher.post(new BookingResultEvent(bookingId, ticket));
                        }
                        catch (InternalErrorException e) {
                            // Result codes: 1 internal error or no usable account, 2 server
                            // unreachable, 3 authentication failure with the exception attached, 4
                            // booking unknown to the server.
                            publisher.post(new BookingResultEvent(bookingId, 1, null));
                        }
                        catch (ServerNotReachableException e) {
                            publisher.post(new BookingResultEvent(bookingId, 2, null));
                        }
                        catch (AuthenticationException e) {
                            publisher.post(new BookingResultEvent(bookingId, 3, e));
                        }
                        catch (BookingNotFound e) {
                            publisher.post(new BookingResultEvent(bookingId, 4, null));
                        }
                        catch (AuthenticationSessionExpiredException e) {
                            // Session, contract, card-assignment and blocked-card failures produce
                            // their own events built from the settings object instead of a
                            // BookingResultEvent.
                            publisher.post(new SessionExpiredEvent(origin));
                        }
                        catch (ContractNotFoundByServerException e) {
                            publisher.post(new ContractNotFoundEvent(origin));
                        }
                        catch (ContractNotActiveException e) {
                            publisher.post(new ContractNotActiveEvent(origin));
                        }
                        catch (NoCardAssignedToUserException e) {
                            publisher.post(new CardSelectionEvent(origin, ReasonForCardSelection.NO_CARD_LINKED_WITH_USER));
                        }
                        catch (CardBlockedException e) {
                            publisher.post(new AccountStateErrorEvent(origin));
                        }
                    }
                }
                else {
                    Log.e("a", "Trying to initiate booking but the account is not set yet");
                    publisher.post(new BookingResultEvent(bookingId, 1, null));
                }
                break;
            case 10:
                // Schedules a ContextTask with selector 1 for the payload Context on the main
                // looper after a delay of 5000 ms plus a random 0 to 999 ms, so the delay falls
                // between 5000 and 5999 ms.
                final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
                final int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTask((Context)this.payload, 1), 5000 + nextInt);
                break;
            case 9:
                // Runs the queued task and then advances the executor in a finally block, so
                // runNext is called whether the task returns or throws; an exception still
                // propagates after runNext.
                final Runnable task = (Runnable)this.payload;
                final OrderedTaskExecutor executor = (OrderedTaskExecutor)this.target;
                try {
                    task.run();
                }
                finally {
                    executor.runNext();
                }
                break;
            case 8:
                // Handles a connectivity broadcast and asks the updater to recompute the online
                // status only when the noConnectivity flag changes. Nothing happens without an
                // updater or without an intent that has both an action and extras.
                final NetworkChangeReceiver monitor = (NetworkChangeReceiver)this.target;
                final OnlineStatusManager updater = monitor.updater;
                if (updater != null) {
                    final Intent intent = (Intent)this.payload;
                    if (intent != null && intent.getAction() != null && intent.getExtras() != null) {
                        // Bundle.getBoolean returns false when the extra is missing, so such a
                        // broadcast counts as connected.
                        final boolean noConnectivity = intent.getExtras().getBoolean("noConnectivity");
                        final Boolean value = monitor.lastNoConnectivity;
                        // The first broadcast always goes through because no earlier value exists;
                        // after that, true followed by true is ignored while true followed by
                        // false triggers a recheck.
                        if (value == null || noConnectivity != value) {
                            // The new value is recorded before determineStatus runs, so a failed
                            // recheck is not retried for the same flag value.
                            monitor.lastNoConnectivity = noConnectivity;
                            try {
                                updater.determineStatus();
                            }
                            catch (InternalErrorException e) {
                                Log.e("b", "Internal error while determining the online status", e);
                            }
                        }
                    }
                }
                break;
            case 6:
                // Starts the OpenID login flow from the server config: the discovery document is
                // fetched from openIdUrl and handed to the launcher together with the client id.
                // The callback is wrapped in a TargetHolder with selector 13.
                final AccountRepository repository = (AccountRepository)this.target;
                final ServerConfig settings = repository.apiClient.loadServerConfig();
                final TargetHolder callback = (TargetHolder)this.payload;
                if (settings != null) {
                    final String discoveryUri = settings.openIdUrl;
                    if (discoveryUri != null) {
                        final String clientId = settings.OAuthClientId;
                        if (clientId != null) {
                            final TargetHolder adapter = new TargetHolder(13, callback);
                            final AuthApiClient authClient = repository.authService;
                            final AuthorizationRequestLauncher launcher = new AuthorizationRequestLauncher(authClient, adapter, clientId);
                            final Uri uri = Uri.parse(discoveryUri);
                            final DefaultConnectionBuilder connectionFactory = DefaultConnectionBuilder.INSTANCE;
                            Preconditions.checkNotNull(uri, "openIDConnectDiscoveryUri cannot be null");
                            AuthorizationServiceConfiguration.fetchFromUrl(uri, launcher::onConfigurationFetched, connectionFactory);
                            // The break skips the fallback below once the discovery fetch has
                            // started.
                            break;
                        }
                    }
                }
                // Reached when the config, its discovery URL or its client id is null; the
                // callback is then notified on the main thread through a BookingTask with selector
                // 5.
                new Handler(Looper.getMainLooper()).post(new BookingTask(5, callback));
                break;
            case 5:
                final AccountRepository accountRepository = (AccountRepository)this.target;
                // The account is loaded into the repository before the FutureTask runs, so
                // anything that waits on that future sees it already set once get returns.
                accountRepository.account = accountRepository.loadAccount();
                ((FutureTask)this.payload).run();
                break;
            case 4:
                // Answers an initialization request tagged with the payload string. Mapped states
                // 0 and 4 run initialize and post status 2 on success or 1 on
                // InternalErrorException; states 1 to 3 post status 3 without initializing; any
                // other state throws.
                final ActionDispatcher dispatcher = (ActionDispatcher)this.target;
                final ListenerRegistry initializer = dispatcher.initializer;
                final int ordinal = BookingTypeMapper.ordinal(initializer.state);
                final String requestTag = (String)this.payload;
                final AccountRepository dispatcherAccounts = dispatcher.accountRepository;
                final EventBus dispatcherPublisher = dispatcher.eventBus;
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        // Each status event carries the request tag, the current account and the
                        // initializer state as read when the event is built.
                        dispatcherPublisher.post(new InitializationRequestStatusEvent(requestTag, 3, dispatcherAccounts.getAccount(), initializer.state));
                        break;
                    }
                    if (ordinal != 4) {
                        final int state = initializer.state;
                        // The message names the raw state; for example state 3 gives "Unsupported
                        // enum value: INITIALIZED", and a state outside 1 to 5 gives "null".
                        throw new IllegalStateException("Unsupported enum value: ".concat(state != 1
                                ? state != 2
                                ? state != 3 ? state != 4 ? state != 5 ? "null" : "FAILED" : "INITIALIZED_OFFLINE"
                                : "INITIALIZED" : "TRYING" : "IDLE"));
                    }
                }
                try {
                    initializer.initialize();
                    // The state is read after initialize, so the event reports the state the
                    // attempt produced.
                    dispatcherPublisher.post(new InitializationRequestStatusEvent(requestTag, 2, dispatcherAccounts.getAccount(), initializer.state));
                }
                catch (InternalErrorException e) {
                    dispatcherPublisher.post(new InitializationRequestStatusEvent(requestTag, 1, dispatcherAccounts.getAccount(), initializer.state));
                }
                break;
            case 3:
                // Passes the authorization error text to the target's onError, with "Unknown
                // error" when the exception has no message.
                final AuthorizationException authException = (AuthorizationException)this.payload;
                String message;
                if (authException.getMessage() != null) {
                    message = authException.getMessage();
                }
                else {
                    message = "Unknown error";
                }
                final ZoneDao loginPresenter = (ZoneDao)this.target;
                loginPresenter.onError(message);
                break;
            case 2:
                // Adds a provider to a lazily filled set: while values is still null the provider
                // is queued, otherwise it is resolved at once with get and its value is stored.
                // The check and the add happen under the set's monitor, so they are atomic with
                // respect to other code that locks the same set.
                final LazyValueSet lazySet = (LazyValueSet)this.target;
                final Provider provider = (Provider)this.payload;
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider);
                    }
                    else {
                        lazySet.values.add(provider.get());
                    }
                }
                break;
            case 1:
                // Sets the delegate exactly once: the call succeeds only while the delegate is
                // still the EMPTY marker, and it then clears handler and stores the new provider
                // under the object's lock.
                final OptionalValueProvider optional = (OptionalValueProvider)this.target;
                final Provider newDelegate = (Provider)this.payload;
                if (optional.delegate == OptionalValueProvider.EMPTY) {
                    synchronized (optional) {
                        optional.handler = null;
                        optional.delegate = newDelegate;
                    }
                    return;
                }
                // A second call, or any call made after the delegate has been replaced, ends here.
                throw new IllegalStateException("provide() can be called only once.");
            default:
                // Creates a new card for the account from the request string in the payload. Any
                // selector not matched above, such as 7, lands here.
                final String cardRequest = (String)this.payload;
                final CardServices cardServices = (CardServices)this.target;
                final AccountRepository cardStore = cardServices.store;
                final AppSettings cardCache = cardServices.cache;
                final EventBus cardEvents = cardServices.service;
                try {
                    if (cardStore.getAccount().state == 1) {
                        Log.e("g", "Trying to create card but the account is not set yet");
                        // Result codes: 1 success with the created collection, 2 no account or
                        // internal error, 3 server unreachable, 4 authentication failure with the
                        // exception attached, 5 card limit reached.
                        cardEvents.post(new CardCreationResultEvent(null, 2, null));
                    }
                    else {
                        final Collection collection = cardServices.client.createNewCard(cardStore.getAccount().accountId, cardRequest);
                        cardEvents.post(new CardCreationResultEvent(collection, 1, null));
                    }
                }
                catch (InternalErrorException e) {
                    cardEvents.post(new CardCreationResultEvent(null, 2, null));
                }
                catch (ServerNotReachableException e) {
                    cardEvents.post(new CardCreationResultEvent(null, 3, null));
                }
                catch (AuthenticationException e) {
                    cardEvents.post(new CardCreationResultEvent(null, 4, e));
                }
                catch (AuthenticationSessionExpiredException e) {
                    // Session, contract and inactive-contract failures become their own events
                    // built from the settings object.
                    cardEvents.post(new SessionExpiredEvent(cardCache));
                }
                catch (ContractNotFoundByServerException e) {
                    cardEvents.post(new ContractNotFoundEvent(cardCache));
                }
                catch (MaxNumberCardReachedException e) {
                    cardEvents.post(new CardCreationResultEvent(null, 5, null));
                }
                catch (ContractNotActiveException e) {
                    cardEvents.post(new ContractNotActiveEvent(cardCache));
                }
                break;
        }
    }

    /**
     * Selector 13: links the card in the payload to the device for the current account and posts a
     * LinkingCardEvent that carries the request. The mapped assignment status decides the code: 0
     * gives 1 (linked), 1 gives 2, 2 gives 5, and any other value gives 3.
     */
    private void linkCard() {
        final CardData request = (CardData)this.payload;
        final CardServices card = (CardServices)this.target;
        final AccountRepository store = card.store;
        final AppSettings cache = card.cache;
        final EventBus service = card.service;
        try {
            if (store.getAccount().state == 1) {
                Log.e("g", "Trying to link to a card but the account is not set yet");
                // Code 3 also covers a missing account, internal errors and cards the server
                // cannot find or assign.
                service.post(new LinkingCardEvent(3, request, null));
            }
            else {
                final AssignmentResult result = card.client.linkCardWithDevice(store.getAccount().accountId, request.id);
                final int linkStatus = BookingTypeMapper.ordinal(result.status);
                if (linkStatus != 0) {
                    if (linkStatus != 1) {
                        if (linkStatus != 2) {
                            service.post(new LinkingCardEvent(3, request, null));
                        }
                        else {
                            service.post(new LinkingCardEvent(5, request, null));
                        }
                    }
                    else {
                        service.post(new LinkingCardEvent(2, request, null));
                    }
                }
                else {
                    // The assigned card is kept on the account, which trip selection needs.
                    store.linkCard(result.card);
                    service.post(new LinkingCardEvent(1, request, null));
                }
            }
        }
        catch (ServerNotReachableException e) {
            // Code 4 means the server was unreachable, 6 that the assignment limit was reached,
            // and 7 an authentication failure with the exception attached.
            service.post(new LinkingCardEvent(4, request, null));
        }
        catch (InternalErrorException e) {
            service.post(new LinkingCardEvent(3, request, null));
        }
        catch (AuthenticationException e) {
            service.post(new LinkingCardEvent(7, request, e));
        }
        catch (AuthenticationSessionExpiredException e) {
            service.post(new SessionExpiredEvent(cache));
        }
        catch (CardAssignementNotPossibleException | CardNotFoundException e) {
            Log.e("g", "Card could not be linked by the server", e);
            service.post(new LinkingCardEvent(3, request, null));
        }
        catch (DoubleCardAssignmentNotPossibleException e) {
            // A card already assigned elsewhere does not produce a LinkingCardEvent; the user is
            // sent back to card selection with that reason.
            service.post(new CardSelectionEvent(cache, ReasonForCardSelection.CARD_ALREADY_ASSIGNED));
        }
        catch (MaxNbCardAssignmentReachedException e) {
            service.post(new LinkingCardEvent(6, request, null));
        }
        catch (ContractNotActiveException e) {
            service.post(new ContractNotActiveEvent(cache));
        }
    }
}
