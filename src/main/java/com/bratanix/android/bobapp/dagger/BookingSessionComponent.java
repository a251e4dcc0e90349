/*
 * Builds the dependencies of one booking session from the card component. The constructor creates
 * the repository provider once, wrapped by AppComponent.scoped. inject then fills the session
 * fragment's settings, its account repository and a new presenter.
 */
package com.bratanix.android.bobapp.dagger;

import app.bookingsession.presenter.ZalroNorPresenter;
import app.di.providers.ApiServiceProvider;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.bookingsession.presentation.display.ZalroNorFragment;
import di.AppComponent;
import di.CardComponent;
import inject.Provider;
import session.BookingSession;
import session.BookingSessionRepository;

/**
 * The dependencies of one booking session: its repository lives as long as the session.
 */
public final class BookingSessionComponent {
    public final CardComponent cardComponent;
    public final BookingSession session;
    public final Provider<BookingSessionRepository> repositoryProvider;

    public BookingSessionComponent(CardComponent cardComponent, BookingSession session) {
        this.cardComponent = cardComponent;
        this.session = session;
        // The session reaches the provider through a lambda that returns this component's session.
        this.repositoryProvider = AppComponent.scoped(new ApiServiceProvider(cardComponent.bookingManagerProvider, cardComponent.accountRepositoryProvider,
                cardComponent.appSettingsProvider, () -> session, cardComponent.stopDataSourceProvider, cardComponent.zoneDataSourceProvider,
                cardComponent.appComponent.eventBusProvider));
    }

    public final void inject(ZalroNorFragment fragment) throws InternalErrorException {
        fragment.appSettings = cardComponent.appSettingsProvider.get();
        fragment.accountRepository = cardComponent.accountRepositoryProvider.get();
        // The presenter receives the same AppSettings instance that was just assigned to the
        // fragment, so that assignment must come first.
        fragment.presenter = new ZalroNorPresenter(repositoryProvider.get(), fragment.appSettings, session, cardComponent.appComponent.eventBusProvider.get());
    }
}
