package di;

import android.content.Context;

import api.AuthHeaderInterceptor;
import app.di.providers.SessionFieldProvider;
import app.di.providers.SessionHolder;
import app.stops3.StopDao;
import app.zone.data.ZoneConverter;
import cache.BookingComponentCache;
import inject.Provider;
import org.greenrobot.eventbus.EventBus;
import network.HttpClient;
import network.HttpInterceptor;
import net.openid.appauth.AuthorizationService;
import preferences.PreferencesStore;
import prefs.DisplayPreferences;
import project.AppSettings;
import repository.BookingRepositoryImpl;
import tripinfo.data.PreferencesHolder;
import app.booking.BookingStore;

import androidx.preference.PreferenceManager;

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
    public final Provider<EventBus> eventBusProvider;
    public final Provider<HttpInterceptor> httpInterceptorProvider;
    public final Provider<BookingComponentCache> bookingComponentCacheProvider;

    public final Provider<PreferencesStore> preferencesStoreProvider;
    public final Provider<AuthorizationService> authorizationServiceProvider;
    public final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

    public final Provider<PreferencesHolder> preferencesHolderProvider;
    public final Provider<DisplayPreferences> displayPreferencesProvider;
    public final Provider<BookingStore> bookingStoreProvider;

    public final Provider<StopDao> stopDataSourceProvider;
    public final Provider<ZoneConverter> zoneDataSourceProvider;
    public final Provider<BookingRepositoryImpl> favoritesRepositoryProvider;
    public final Provider<BookingRepositoryImpl> bookingRepositoryProvider;

    public CardComponent(AppComponent appComponent, AppSettings appSettings) {
        this.appComponent = appComponent;
        this.sessionHolder = new SessionHolder(appSettings);
        appSettingsProvider = new SessionFieldProvider(sessionHolder, 0);
        eventBusProvider = appComponent.eventBusProvider;
        httpClientProvider = scoped(() -> new HttpClient(appSettingsProvider.get(), appComponent.eventBusProvider.get()));
        httpInterceptorProvider = scoped(() -> new HttpInterceptor(httpClientProvider.get()));
        bookingComponentCacheProvider = scoped(BookingComponentCache::new);
        preferencesStoreProvider = scoped(() -> new PreferencesStore(appComponent.contextProvider.get()
                .getSharedPreferences("AUTH_STATE_" + appSettings.projectId, Context.MODE_PRIVATE)));
        authorizationServiceProvider = scoped(() -> new AuthorizationService(appComponent.contextProvider.get()));
        authHeaderInterceptorProvider = scoped(() -> new AuthHeaderInterceptor(preferencesStoreProvider.get()));
        preferencesHolderProvider = scoped(() -> {
            PreferencesHolder holder = new PreferencesHolder();
            holder.preferences = PreferenceManager.getDefaultSharedPreferences(appComponent.contextProvider.get());
            return holder;
        });
        displayPreferencesProvider = scoped(() -> {
            DisplayPreferences displayPreferences = new DisplayPreferences();
            displayPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(appComponent.contextProvider.get());
            return displayPreferences;
        });
        bookingStoreProvider = scoped(() -> new BookingStore(appComponent.databaseProvider.get()));
        stopDataSourceProvider = scoped(() -> new StopDao(appComponent.databaseProvider.get()));
        zoneDataSourceProvider = scoped(() -> new ZoneConverter(appComponent.databaseProvider.get()));
        favoritesRepositoryProvider = scoped(() -> new BookingRepositoryImpl(stopDataSourceProvider.get(), zoneDataSourceProvider.get(),
                appComponent.eventBusProvider.get()));
        bookingRepositoryProvider = favoritesRepositoryProvider;
    }
}
