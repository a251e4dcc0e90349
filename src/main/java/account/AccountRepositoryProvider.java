package account;

import api.ApiCallExecutor;
import api.AuthApiClient;

import F4.k_2;

import app.di.providers.HttpClientProvider;

import network.AccountApi;

import preferences.PreferencesStore;

import contract.CardStore;

import settings.AppSettings;

import bus.EventBus;

import d4.a_2;

import http.HttpClient;

import android.content.Context;

import com.bratanix.android.bobapp.common.data.AppDatabase;

/**
 * Builds a new AccountRepository each time get is called, so every call repeats the blocking
 * account load.
 */
public final class AccountRepositoryProvider implements a_2 {
    public final a_2 authApiClientProvider;
    public final a_2 authorizationServiceProvider;
    public final HttpClientProvider cardStoreProvider;
    public final a_2 contextProvider;
    public final a_2 databaseProvider;
    public final a_2 eventBusProvider;
    public final a_2 executorProvider;
    public final a_2 httpClientProvider;
    public final a_2 preferencesProvider;
    public final a_2 settingsProvider;
    public final a_2 stopsServiceProvider;

    public AccountRepositoryProvider(a_2 databaseProvider, a_2 contextProvider, a_2 settingsProvider, a_2 authorizationServiceProvider, a_2 stopsServiceProvider, a_2 preferencesProvider, HttpClientProvider cardStoreProvider, a_2 executorProvider, a_2 httpClientProvider, a_2 authApiClientProvider, a_2 eventBusProvider) {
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

    /**
     * All providers are queried on every call even though only some results reach the constructor;
     * the context, settings, authorization service and executor are fetched and never used.
     */
    @Override
    public final Object get() {
        AppDatabase database = (AppDatabase) this.databaseProvider.get();
        Context context = (Context) this.contextProvider.get();
        AppSettings settings = (AppSettings) this.settingsProvider.get();
        k_2 authorizationService = (k_2) this.authorizationServiceProvider.get();
        AccountApi accountApi = (AccountApi) this.stopsServiceProvider.get();
        PreferencesStore preferencesStore = (PreferencesStore) this.preferencesProvider.get();
        CardStore cardStore = (CardStore) this.cardStoreProvider.get();
        ApiCallExecutor apiCallExecutor = (ApiCallExecutor) this.executorProvider.get();
        HttpClient httpClient = (HttpClient) this.httpClientProvider.get();
        AuthApiClient authApiClient = (AuthApiClient) this.authApiClientProvider.get();
        EventBus eventBus = (EventBus) this.eventBusProvider.get();
        return new AccountRepository(database, accountApi, preferencesStore, cardStore, httpClient, authApiClient, eventBus);
    }
}
