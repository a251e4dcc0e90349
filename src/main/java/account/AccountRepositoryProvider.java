/*
 * Builds a new AccountRepository on each get() call, pulling its dependencies from the providers
 * passed to the constructor. The database, server config repository, preferences, card store,
 * online status manager, auth client and event bus are handed to the repository constructor.
 */
package account;

import api.ApiCallExecutor;
import api.AuthApiClient;

import net.openid.appauth.AuthorizationService;

import app.di.providers.HttpClientProvider;

import app.serverconfig.ServerConfigRepository;

import preferences.PreferencesStore;

import contract.CardStore;

import project.AppSettings;

import org.greenrobot.eventbus.EventBus;

import inject.Provider;

import network.OnlineStatusManager;

import android.content.Context;

import com.bratanix.android.bobapp.common.data.AppDatabase;

public final class AccountRepositoryProvider implements Provider {
    public final Provider authApiClientProvider;
    public final Provider authorizationServiceProvider;
    /**
     * Typed as HttpClientProvider, yet its get() result is cast to CardStore.
     */
    public final HttpClientProvider cardStoreProvider;
    public final Provider contextProvider;
    public final Provider databaseProvider;
    public final Provider eventBusProvider;
    public final Provider executorProvider;
    public final Provider httpClientProvider;
    public final Provider preferencesProvider;
    public final Provider settingsProvider;
    public final Provider stopsServiceProvider;

    /**
     * Parameter order must match the caller that wires the providers; most share the type
     * Provider, so a swap would compile and fail only at the casts in get().
     */
    public AccountRepositoryProvider(Provider databaseProvider, Provider contextProvider, Provider settingsProvider, Provider authorizationServiceProvider, Provider stopsServiceProvider, Provider preferencesProvider, HttpClientProvider cardStoreProvider, Provider executorProvider, Provider httpClientProvider, Provider authApiClientProvider, Provider eventBusProvider) {
        this.databaseProvider = databaseProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.authorizationServiceProvider = authorizationServiceProvider;
        this.stopsServiceProvider = stopsServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.executorProvider = executorProvider;
        this.httpClientProvider = httpClientProvider;
        this.authApiClientProvider = authApiClientProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        AppDatabase database = (AppDatabase) this.databaseProvider.get();
        Context context = (Context) this.contextProvider.get();
        AppSettings settings = (AppSettings) this.settingsProvider.get();
        AuthorizationService authorizationService = (AuthorizationService) this.authorizationServiceProvider.get();
        // stopsServiceProvider supplies the ServerConfigRepository, and httpClientProvider below
        // supplies the OnlineStatusManager; each cast throws ClassCastException if a provider
        // returns another type.
        ServerConfigRepository accountApi = (ServerConfigRepository) this.stopsServiceProvider.get();
        PreferencesStore preferencesStore = (PreferencesStore) this.preferencesProvider.get();
        CardStore cardStore = (CardStore) this.cardStoreProvider.get();
        ApiCallExecutor apiCallExecutor = (ApiCallExecutor) this.executorProvider.get();
        OnlineStatusManager onlineStatusManager = (OnlineStatusManager) this.httpClientProvider.get();
        AuthApiClient authApiClient = (AuthApiClient) this.authApiClientProvider.get();
        EventBus eventBus = (EventBus) this.eventBusProvider.get();
        return new AccountRepository(database, accountApi, preferencesStore, cardStore, onlineStatusManager, authApiClient, eventBus);
    }
}
