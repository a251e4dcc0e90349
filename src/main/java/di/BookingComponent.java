package di;

import bookingtask.BookingLoadTask;
import fare.Ticket;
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
        cardStoreProvider = () -> new BookingLoadTask(cardComponent.appSettingsProvider.get(),
                cardComponent.accountRepositoryProvider.get(), cardComponent.bookingManagerProvider.get(),
                cardComponent.bookingStoreProvider.get(), appComponent.eventBusProvider.get(), (Ticket) ticketProvider.get());
    }
}
