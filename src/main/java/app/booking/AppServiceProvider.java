package app.booking;

import d4.a_2;
import fare.Ticket;
import settings.AppSettings;
import account.AccountRepository;
import events.EventBus;
import network.HttpClient;
import api.ApiCallExecutor;
import api.BookingService;
import viewmodel.BookingViewModel;
import presenter.TicketPresenter;

/**
 * Provider that creates a {@link BookingManager}, a {@link BookingViewModel} or a
 * {@link TicketPresenter}, depending on its kind.
 */
public final class AppServiceProvider implements a_2 {
    /**
     * Supplies the BookingStore for every kind.
     */
    public final ComponentProviderFactory cache;

    public final int kind;

    public final a_2 secondDependency;

    public final a_2 fifthDependency;

    public final a_2 thirdDependency;

    public final a_2 firstDependency;

    public final a_2 fourthDependency;

    public AppServiceProvider(
            ComponentProviderFactory cache, a_2 firstDependency, a_2 secondDependency, a_2 thirdDependency, a_2 fourthDependency, a_2 fifthDependency, int kind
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
     * This constructor always yields kind 2, the TicketPresenter case. Arguments are stored in the
     * given order, so the dependency slots must match the types read in get.
     */
    public AppServiceProvider(
            a_2 firstDependency,
            a_2 secondDependency,
            ComponentProviderFactory cache,
            a_2 thirdDependency,
            a_2 fourthDependency,
            a_2 fifthDependency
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
        // The meaning of each dependency slot depends on kind; the casts below fix which type each
        // provider must supply.
        Object service;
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
                BookingManager bookingManager = (BookingManager)this.firstDependency.get();
                HttpClient httpClient = (HttpClient)this.secondDependency.get();
                AccountRepository accountRepository = (AccountRepository)this.thirdDependency.get();
                EventBus eventBus = (EventBus)this.fourthDependency.get();
                AppSettings appSettings = (AppSettings)this.fifthDependency.get();
                service = new BookingViewModel(store, bookingManager, httpClient, accountRepository, eventBus, appSettings);
                break;
            }
            // Any kind other than 0 or 1 builds a TicketPresenter. Its slots differ from the other
            // cases: the first supplies a Ticket, the second AppSettings and the third the
            // BookingManager.
            default: {
                Ticket ticket = (Ticket)this.firstDependency.get();
                AppSettings appSettings = (AppSettings)this.secondDependency.get();
                BookingStore store = (BookingStore)this.cache.get();
                BookingManager bookingManager = (BookingManager)this.thirdDependency.get();
                AccountRepository accountRepository = (AccountRepository)this.fourthDependency.get();
                EventBus eventBus = (EventBus)this.fifthDependency.get();
                return new TicketPresenter(ticket, appSettings, store, bookingManager, accountRepository, eventBus);
            }
        }

        return service;
    }
}
