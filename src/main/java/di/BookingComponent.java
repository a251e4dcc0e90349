/*
 * Assembles the dependencies of one opened booking from the app-wide and per-project components,
 * and derives from them a provider of BookingLoadTask.
 */
package di;

import app.booking.AppServiceProvider;
import app.booking.ComponentProviderFactory;
import bookingtask.BookingLoadTask;
import inject.Provider;

/**
 * The dependency component of one opened booking; its ticket is filled in place once loaded.
 */
public final class BookingComponent {
    public final AppComponent appComponent;
    public final CardComponent cardComponent;
    public final Provider ticketProvider;
    public final Provider<BookingLoadTask> cardStoreProvider;

    public BookingComponent(AppComponent appComponent, CardComponent cardComponent, Provider ticketProvider) {
        this.appComponent = appComponent;
        this.cardComponent = cardComponent;
        this.ticketProvider = ticketProvider;
        // The ticket provider is handed on as given rather than read here, and the card
        // component's settings, booking manager and account repository providers must already be
        // assigned when this runs.
        cardStoreProvider = new AppServiceProvider(ticketProvider, cardComponent.appSettingsProvider,
                new ComponentProviderFactory(appComponent.databaseProvider, 0), cardComponent.bookingManagerProvider,
                cardComponent.accountRepositoryProvider, appComponent.eventBusProvider);
    }
}
