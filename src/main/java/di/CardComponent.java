/*
 * Builds the object graph of one project in its constructor: each dependency becomes a provider
 * field, most wrapped with AppComponent.scoped, and later providers are made from earlier ones. A
 * provider passed directly as a constructor argument is read at assignment time, so it must be
 * assigned before its users; a provider read inside a lambda is only read when that lambda's get
 * runs. Project-specific values come through a SessionHolder built from the project's settings and
 * shared by several factories. createPresenter pulls the booking history repository, settings and
 * event bus out of the finished graph.
 */
package di;

import android.content.Context;

import account.AccountRepository;
import account.AccountRepositoryProvider;
import api.ApiCallExecutor;
import api.ApiService;
import api.AuthApiClient;
import api.AuthHeaderInterceptor;
import api.BookingService;
import api.OAuthAuthenticator;
import app.booking.ComponentProviderFactory;
import app.booking.ServiceProviderSwitch;
import app.card.AssignmentResultMapper;
import app.card.CardListMapper;
import app.card.CardRepository;
import app.card.CardServices;
import app.di.providers.ApiServiceProvider;
import app.di.providers.BaseUrlProvider;
import app.di.providers.ComponentFactory;
import app.di.providers.HttpClientProvider;
import app.di.providers.ServiceFactory;
import app.serverconfig.ServerConfigRepository;
import bookingapi.BookingApiAdapter;
import bookingapi.BookingRequestMapper;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.di.providers.SessionFieldProvider;
import app.di.providers.SessionHolder;
import app.stops3.StopDao;
import app.stops3.StopListParser;
import app.stops3.StopRepository;
import app.zone.data.ZoneApiMapper;
import app.zone.data.ZoneConverter;
import app.zone.data.ZoneRepository;
import cache.BookingComponentCache;
import inject.Provider;
import org.greenrobot.eventbus.EventBus;
import network.OnlineStatusManager;
import network.NetworkChangeReceiver;
import net.openid.appauth.AuthorizationService;
import preferences.PreferencesStore;
import prefs.DisplayPreferences;
import project.AppSettings;
import repository.BookingRepositoryImpl;
import tripinfo.data.PreferencesHolder;
import app.booking.BookingStore;
import actions.ActionDispatcher;
import app.booking.AppServiceProvider;
import app.bookinglist.BookingListPresenter;
import app.booking.BookingManager;
import app.booking.SingleServiceProviderSwitch;
import app.data.dao.ServerConfigDao;
import app.di.providers.CompositeFactory;
import app.search.ActionModeAdapter;
import app.serverconfig.CacheRepository;
import app.serverconfig.CacheStore;
import clock.DeviceClock;
import com.bratanix.android.bobapp.dagger.BookingSessionComponentAccessor;
import data.StopsLoader;
import history.BookingHistoryRepository;
import registry.ListenerRegistry;
import remote.RemoteRepository;
import remote.RemoteSource;
import timesync.DeviceTimeSync;
import tripinfo.data.TripInfoDependencies;
import tripinfo.data.ViaResponseMapper;

import androidx.preference.PreferenceManager;

import static di.AppComponent.scoped;

/**
 * The dependency component of one project, built once per project by BookingViewModelFactory;
 * its scoped providers hand out one instance per project.
 */
public final class CardComponent {
    /**
     * Kept for its app-wide providers of context, database, Gson and event bus, which many
     * providers below read.
     */
    public final AppComponent appComponent;
    /**
     * Created from the project's settings and read by SessionFieldProvider, BaseUrlProvider and
     * several factories; its tokens list also receives the online status manager.
     */
    public final SessionHolder sessionHolder;
    public final Provider<AppSettings> appSettingsProvider;
    /**
     * Supplies the project's OnlineStatusManager, not an HTTP client; the network change receiver,
     * account repository, card services and booking history repository all use it.
     */
    public final Provider<OnlineStatusManager> httpClientProvider;
    /**
     * The app component's provider itself, not a per-project one.
     */
    public final Provider<EventBus> eventBusProvider;
    public final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;
    public final Provider<BookingComponentCache> bookingComponentCacheProvider;

    public final Provider<PreferencesStore> preferencesStoreProvider;
    public final Provider<AuthorizationService> authorizationServiceProvider;
    public final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    public final Provider<AuthApiClient> authApiClientProvider;
    public final Provider<OAuthAuthenticator> oAuthAuthenticatorProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<BookingService> bookingServiceProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<Converter> errorConverterProvider;
    public final Provider<ApiCallExecutor> apiCallExecutorProvider;
    public final Provider<ServerConfigRepository> serverConfigRepositoryProvider;
    /**
     * Unlike most fields it is not wrapped in scoped; it is an HttpClientProvider holding the
     * booking service, request mapper, API adapter and call executor providers.
     */
    public final HttpClientProvider cardStoreProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<CardServices> cardServicesProvider;

    public final Provider<PreferencesHolder> preferencesHolderProvider;
    public final Provider<DisplayPreferences> displayPreferencesProvider;
    public final Provider<BookingStore> bookingStoreProvider;

    public final Provider<StopDao> stopDataSourceProvider;
    public final Provider<StopRepository> stopRepositoryProvider;
    public final Provider<ZoneRepository> zoneRepositoryProvider;
    public final Provider<ZoneConverter> zoneDataSourceProvider;
    public final Provider<BookingRepositoryImpl> favoritesRepositoryProvider;
    /**
     * Holds the very same provider object as favoritesRepositoryProvider, so bookings and
     * favourites go through one repository.
     */
    public final Provider<BookingRepositoryImpl> bookingRepositoryProvider;

    public final Provider<RemoteRepository> remoteRepositoryProvider;
    public final Provider<DeviceTimeSync> deviceTimeSyncProvider;
    public final Provider<ListenerRegistry> listenerRegistryProvider;
    public final Provider<StopsLoader> stopsRepositoryProvider;
    public final Provider<BookingManager> bookingManagerProvider;
    public final Provider<BookingHistoryRepository> bookingHistoryRepositoryProvider;
    public final Provider<BookingSessionComponentAccessor> bookingSessionProvider;
    public final Provider<TripInfoDependencies> tripInfoDependenciesProvider;
    public final Provider<ActionDispatcher> actionDispatcherProvider;

    /**
     * appSettings.projectId names the auth state preferences file, so with projectId "7" the file
     * is "AUTH_STATE_7" and each project keeps its auth state apart.
     */
    public CardComponent(AppComponent appComponent, AppSettings appSettings) {
        this.appComponent = appComponent;
        this.sessionHolder = new SessionHolder(appSettings);
        // Index 0 of SessionFieldProvider serves as the project settings for most providers below;
        // index 1 is read only by the API call executor.
        appSettingsProvider = new SessionFieldProvider(sessionHolder, 0);
        eventBusProvider = appComponent.eventBusProvider;
        bookingComponentCacheProvider = scoped(BookingComponentCache::new);
        // Indices 0 and 1 of BaseUrlProvider give the key and base URL read from the session
        // holder; index 2 goes to the API call executor.
        Provider<String> apiKeyProvider = new BaseUrlProvider(sessionHolder, 0);
        Provider<String> baseUrlProvider = new BaseUrlProvider(sessionHolder, 1);
        // The lambda defers getSharedPreferences until it is called, and MODE_PRIVATE keeps the
        // file to this app.
        preferencesStoreProvider = scoped(new ServiceProviderSwitch(appComponent.contextProvider, () -> appComponent.contextProvider.get()
                .getSharedPreferences("AUTH_STATE_" + appSettings.projectId, Context.MODE_PRIVATE), appSettingsProvider, 4));
        authorizationServiceProvider = scoped(() -> new AuthorizationService(appComponent.contextProvider.get()));
        // The interceptor, auth client and authenticator are all built from the preferences store,
        // so it must be assigned first.
        authHeaderInterceptorProvider = scoped(new ComponentProviderFactory(preferencesStoreProvider, 1));
        authApiClientProvider = scoped(() -> new AuthApiClient(preferencesStoreProvider.get(), authorizationServiceProvider.get()));
        oAuthAuthenticatorProvider = scoped(new ServiceProviderSwitch(preferencesStoreProvider, authorizationServiceProvider, authApiClientProvider, 1));
        // Reads the key, authenticator and interceptor providers now, so those three must already
        // be assigned.
        okHttpClientProvider = scoped(new HttpClientProvider(sessionHolder, appComponent.contextProvider, apiKeyProvider,
                oAuthAuthenticatorProvider, authHeaderInterceptorProvider));
        bookingServiceProvider = scoped(new ApiServiceProvider(sessionHolder, appComponent.contextProvider, appComponent.gsonProvider,
                okHttpClientProvider, authHeaderInterceptorProvider, oAuthAuthenticatorProvider, baseUrlProvider, baseUrlProvider));
        // Built in a lambda, so the base URL is read only when get runs; Retrofit rejects a base
        // URL that does not end in a slash with an IllegalArgumentException.
        apiServiceProvider = scoped(() -> new Retrofit.Builder().baseUrl(baseUrlProvider.get())
                .addConverterFactory(GsonConverterFactory.create(appComponent.gsonProvider.get()))
                .client(okHttpClientProvider.get()).build().create(ApiService.class));
        errorConverterProvider = scoped(new ServiceFactory(sessionHolder, appComponent.contextProvider, appComponent.gsonProvider,
                okHttpClientProvider, baseUrlProvider, baseUrlProvider));
        // Gathers the API service, auth state, authorization service and error converter, plus one
        // more field and one more string from the session holder.
        apiCallExecutorProvider = scoped(new ComponentFactory(sessionHolder, apiServiceProvider, preferencesStoreProvider,
                authorizationServiceProvider, errorConverterProvider, new SessionFieldProvider(sessionHolder, 1), new BaseUrlProvider(sessionHolder, 2)));
        // Must be assigned before the online status manager is first requested, because that
        // lambda hands this field to the manager.
        remoteRepositoryProvider = scoped(new ServiceProviderSwitch(apiServiceProvider, RemoteSource::new, apiCallExecutorProvider, 5));
        httpClientProvider = scoped(() -> {
            OnlineStatusManager client = new OnlineStatusManager(appSettingsProvider.get(), appComponent.eventBusProvider.get());
            // Set before the manager is returned, since its determineStatus calls get on this
            // provider and would throw a NullPointerException on null.
            client.remoteRepositoryProvider = remoteRepositoryProvider;
            // Adds the manager to the session holder's tokens, each time this lambda runs.
            sessionHolder.tokens.add(client);
            return client;
        });
        // The receiver gets the object this provider returns, so connectivity changes act on that
        // same status manager.
        networkChangeReceiverProvider = scoped(() -> new NetworkChangeReceiver(httpClientProvider.get()));
        serverConfigRepositoryProvider = scoped(() -> new ServerConfigRepository(appComponent.databaseProvider.get()));
        // Only providers and constructor references are stored; each BookingApiAdapter is built
        // around a fresh CardListMapper when its lambda runs.
        cardStoreProvider = new HttpClientProvider(bookingServiceProvider, BookingRequestMapper::new,
                () -> new BookingApiAdapter(new CardListMapper()), apiCallExecutorProvider);
        // Takes eleven providers, among them the card store and online status manager providers,
        // so every one of them is assigned above.
        accountRepositoryProvider = scoped(new AccountRepositoryProvider(appComponent.databaseProvider, appComponent.contextProvider,
                appSettingsProvider, authorizationServiceProvider, serverConfigRepositoryProvider, preferencesStoreProvider, cardStoreProvider,
                apiCallExecutorProvider, httpClientProvider, authApiClientProvider, appComponent.eventBusProvider));
        // A local, unscoped provider used only to build card services.
        Provider<CardRepository> cardRepositoryProvider = new ServiceFactory(bookingServiceProvider, CardListMapper::new,
                () -> new AssignmentResultMapper(new CardListMapper()), new ComponentProviderFactory(CardListMapper::new, 7), apiCallExecutorProvider, 2);
        cardServicesProvider = scoped(new ServiceFactory(cardRepositoryProvider, httpClientProvider, accountRepositoryProvider, appSettingsProvider,
                appComponent.eventBusProvider, 1));
        // Both holders read the app's default SharedPreferences rather than the project's auth
        // state file, so their values are not per project.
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
        stopRepositoryProvider = scoped(() -> new StopRepository(apiServiceProvider.get(), new StopListParser(), apiCallExecutorProvider.get()));
        zoneRepositoryProvider = scoped(() -> new ZoneRepository(new ZoneApiMapper(), apiServiceProvider.get(), apiCallExecutorProvider.get()));
        // Combines the local stop and zone stores with the event bus; the remote stop and zone
        // repositories are not part of it.
        favoritesRepositoryProvider = scoped(() -> new BookingRepositoryImpl(stopDataSourceProvider.get(), zoneDataSourceProvider.get(),
                appComponent.eventBusProvider.get()));
        bookingRepositoryProvider = favoritesRepositoryProvider;

        // Plain constructor references: each get returns a new instance.
        Provider<StopListParser> stopListParserProvider = StopListParser::new;
        Provider<ZoneApiMapper> zoneApiMapperProvider = ZoneApiMapper::new;
        deviceTimeSyncProvider = scoped(new ServerConfigDao(sessionHolder, appComponent.contextProvider, appSettingsProvider, DeviceClock::new));
        // Needs the account repository and device time sync providers, both assigned above; the
        // cache store switch is built inline and not kept in a field.
        listenerRegistryProvider = scoped(new CompositeFactory(sessionHolder,
                new ServiceProviderSwitch(apiServiceProvider, CacheStore::new, apiCallExecutorProvider, 3), stopRepositoryProvider,
                serverConfigRepositoryProvider, stopDataSourceProvider, zoneRepositoryProvider, zoneDataSourceProvider, eventBusProvider,
                appSettingsProvider, accountRepositoryProvider, deviceTimeSyncProvider));
        // Its lambda needs the listener registry, so it is assigned after it.
        stopsRepositoryProvider = scoped(() -> new StopsLoader(listenerRegistryProvider.get(), eventBusProvider.get(),
                stopDataSourceProvider.get(), zoneDataSourceProvider.get(), stopRepositoryProvider.get()));
        // One raw-typed provider feeds the booking manager three times: directly and through two
        // SingleServiceProviderSwitch wrappers with indices 0 and 1.
        Provider bookingResponseMapperProvider = new ServiceProviderSwitch(stopListParserProvider, zoneApiMapperProvider, ViaResponseMapper::new, 0);
        bookingManagerProvider = scoped(new AppServiceProvider(new ComponentProviderFactory(appComponent.databaseProvider, 0), bookingServiceProvider,
                new SingleServiceProviderSwitch(bookingResponseMapperProvider, 0), bookingResponseMapperProvider,
                new SingleServiceProviderSwitch(bookingResponseMapperProvider, 1), apiCallExecutorProvider, 0));
        // Reads the booking manager provider now, so it must be assigned before this line.
        bookingHistoryRepositoryProvider = scoped(new AppServiceProvider(new ComponentProviderFactory(appComponent.databaseProvider, 0),
                bookingManagerProvider, httpClientProvider, accountRepositoryProvider, eventBusProvider, appSettingsProvider, 1));
        bookingSessionProvider = scoped(BookingSessionComponentAccessor::new);
        // Builds its own mapper switch from the parser and mapper references instead of reusing
        // the booking manager's.
        tripInfoDependenciesProvider = scoped(new ComponentFactory(listenerRegistryProvider, stopDataSourceProvider, zoneDataSourceProvider,
                new ServiceProviderSwitch(new ServiceProviderSwitch(stopListParserProvider, zoneApiMapperProvider, ViaResponseMapper::new, 8),
                        bookingServiceProvider, apiCallExecutorProvider, 9), appSettingsProvider, eventBusProvider));
        // Not wrapped in scoped, unlike the providers around it.
        actionDispatcherProvider = new ActionModeAdapter(appSettingsProvider, listenerRegistryProvider, accountRepositoryProvider, eventBusProvider);
    }

    /**
     * Each call makes a new presenter; only its three dependencies come from the component's
     * providers.
     */
    public final BookingListPresenter createPresenter() {
        return new BookingListPresenter(bookingHistoryRepositoryProvider.get(), appSettingsProvider.get(), eventBusProvider.get());
    }
}
