package di;

import app.di.providers.SessionFieldProvider;
import app.di.providers.SessionHolder;
import inject.Provider;
import network.HttpClient;
import network.HttpInterceptor;
import project.AppSettings;

import static di.AppComponent.scoped;

/**
 * The dependency component of one project, built once per project by BookingViewModelFactory;
 * its scoped providers hand out one instance per project.
 */
public final class CardComponent {
    public final AppComponent appComponent;
    public final SessionHolder sessionHolder;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<HttpClient> httpClientProvider;
    public final Provider<HttpInterceptor> httpInterceptorProvider;

    public CardComponent(AppComponent appComponent, AppSettings appSettings) {
        this.appComponent = appComponent;
        this.sessionHolder = new SessionHolder(appSettings);
        appSettingsProvider = new SessionFieldProvider(sessionHolder, 0);
        httpClientProvider = scoped(() -> new HttpClient(appSettingsProvider.get(), appComponent.eventBusProvider.get()));
        httpInterceptorProvider = scoped(() -> new HttpInterceptor(httpClientProvider.get()));
    }
}
