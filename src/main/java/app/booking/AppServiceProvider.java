/*
 * Builds one of three booking services on demand, chosen by an integer kind: 0 gives a
 * BookingManager, 1 gives a BookingHistoryRepository, and anything else gives a BookingLoadTask.
 * Each call to get reads the current values from the cache and the five dependency providers. It
 * casts them to the types that kind expects and passes them to a new instance. The meaning of each
 * dependency slot changes with kind, so whoever wires this provider must put providers in the
 * slots that the matching case reads.
 */
package app.booking;

import inject.Provider;
import fare.Ticket;
import project.AppSettings;
import account.AccountRepository;
import org.greenrobot.eventbus.EventBus;
import network.OnlineStatusManager;
import api.ApiCallExecutor;
import api.BookingService;
import history.BookingHistoryRepository;
import bookingtask.BookingLoadTask;

/**
 * Provider that creates a {@link BookingManager}, a {@link BookingHistoryRepository} or a
 * {@link BookingLoadTask}, depending on its kind.
 */
public final class AppServiceProvider implements Provider {
    /**
     * Every kind reads this as a BookingStore, so it must be a ComponentProviderFactory whose own
     * kind is 0. Any other factory kind yields a different object and the cast in get fails.
     */
    public final ComponentProviderFactory cache;

    /**
     * Selects the case in get. Only 0 and 1 are singled out, so for example 2, 7 or -1 all build a
     * BookingLoadTask.
     */
    public final int kind;

    public final Provider secondDependency;

    public final Provider fifthDependency;

    public final Provider thirdDependency;

    public final Provider firstDependency;

    public final Provider fourthDependency;

    /**
     * General form used for kinds 0 and 1; each argument is stored in the field of the same name,
     * with no range check on kind.
     */
    public AppServiceProvider(
            ComponentProviderFactory cache, Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency, int kind
    ) {
        this.cache = cache;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.kind = kind;
    }

    /**
     * This constructor always yields kind 2, the BookingLoadTask case. Arguments are stored in the
     * given order, so the dependency slots must match the types read in get.
     */
    public AppServiceProvider(
            Provider firstDependency,
            Provider secondDependency,
            ComponentProviderFactory cache,
            Provider thirdDependency,
            Provider fourthDependency,
            Provider fifthDependency
    ) {
        this.kind = 2;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.cache = cache;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
    }

    @Override
    public final Object get() {
        Object service;
        // Every call creates a fresh object, and nothing built here is kept between calls.
        switch (this.kind) {
            case 0: {
                BookingStore store = (BookingStore)this.cache.get();
                BookingService bookingService = (BookingService)this.firstDependency.get();
                BookingListResponseMapper listMapper = (BookingListResponseMapper)this.secondDependency.get();
                BookingResponseMapper responseMapper = (BookingResponseMapper)this.thirdDependency.get();
                BookingSessionMapper sessionMapper = (BookingSessionMapper)this.fourthDependency.get();
                ApiCallExecutor callExecutor = (ApiCallExecutor)this.fifthDependency.get();
                service = new BookingManager(store, bookingService, listMapper, responseMapper, sessionMapper, callExecutor);
                break;
            }
            case 1: {
                BookingStore store = (BookingStore)this.cache.get();
                // For kind 1 the first slot must supply a BookingManager, for example another
                // instance of this provider with kind 0.
                BookingManager bookingManager = (BookingManager)this.firstDependency.get();
                OnlineStatusManager onlineStatusManager = (OnlineStatusManager)this.secondDependency.get();
                AccountRepository accountRepository = (AccountRepository)this.thirdDependency.get();
                EventBus eventBus = (EventBus)this.fourthDependency.get();
                AppSettings appSettings = (AppSettings)this.fifthDependency.get();
                // The constructor takes its arguments in a different order from the slot order
                // above, so reordering slots means checking both places.
                service = new BookingHistoryRepository(appSettings, accountRepository, bookingManager, store, onlineStatusManager, eventBus);
                break;
            }
            // Any kind other than 0 or 1 builds a BookingLoadTask. Its slots differ from the other
            // cases: the first supplies a Ticket, the second AppSettings and the third the
            // BookingManager.
            default: {
                Ticket ticket = (Ticket)this.firstDependency.get();
                AppSettings appSettings = (AppSettings)this.secondDependency.get();
                BookingStore store = (BookingStore)this.cache.get();
                BookingManager bookingManager = (BookingManager)this.thirdDependency.get();
                AccountRepository accountRepository = (AccountRepository)this.fourthDependency.get();
                EventBus eventBus = (EventBus)this.fifthDependency.get();
                return new BookingLoadTask(appSettings, accountRepository, bookingManager, store, eventBus, ticket);
            }
        }

        return service;
    }
}
