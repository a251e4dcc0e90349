/*
 * A Provider with two modes, chosen by constructor: mode 0 assembles the app's OkHttpClient, mode
 * 1 a CardStore. In mode 0 each outgoing request passes first through an ApiKeyInterceptor that
 * adds the key, then through the injected AuthHeaderInterceptor, responses are cached on disk, and
 * the injected OAuthAuthenticator answers authentication challenges. Each get() builds a new
 * client and Cache.
 */
package app.di.providers;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import inject.Provider;

import api.OAuthAuthenticator;
import api.AuthHeaderInterceptor;
import api.BookingService;
import api.ApiCallExecutor;

import bookingapi.BookingApiAdapter;
import bookingapi.BookingRequestMapper;

import contract.CardStore;

public final class HttpClientProvider implements Provider {
    public final int    mode;
    /**
     * Slot names fit mode 0 only partly: mode 0 reads the OAuthAuthenticator from cacheProvider
     * and the AuthHeaderInterceptor from authenticatorProvider, and mode 1 reuses all four slots
     * for CardStore inputs.
     */
    public final Provider contextProvider;
    public final Provider apiKeyProvider;
    public final Provider cacheProvider;
    public final Provider authenticatorProvider;

    /**
     * The SessionHolder argument selects mode 0 and is not stored.
     */
    public HttpClientProvider(SessionHolder sessionHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.mode = 0;
        this.contextProvider       = provider;
        this.apiKeyProvider     = provider2;
        this.cacheProvider     = provider3;
        this.authenticatorProvider = provider4;
    }

    public HttpClientProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.mode              = 1;
        this.contextProvider       = provider;
        this.apiKeyProvider     = provider2;
        this.cacheProvider     = provider3;
        this.authenticatorProvider = provider4;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                String apiKey                          = (String) this.apiKeyProvider.get();
                OAuthAuthenticator oAuthAuthenticator   = (OAuthAuthenticator) this.cacheProvider.get();
                AuthHeaderInterceptor authHeaderInterceptor = (AuthHeaderInterceptor) this.authenticatorProvider.get();
                // Disk cache under the app's cache directory, capped at 10485760 bytes (10 × 1024
                // × 1024); OkHttp evicts older entries once that size is passed.
                Cache cache = new Cache(context.getCacheDir(), 10485760);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connecting fails after 10 s, and a single socket read or write that waits more
                // than 30 s fails the call.
                builder.connectTimeout(10, timeUnit);
                builder.readTimeout(30, timeUnit);
                builder.writeTimeout(30, timeUnit);
                builder.cache(cache);
                // Application interceptors run in the order added, so the "apikey" header is
                // already on the request when AuthHeaderInterceptor sees it.
                builder.addInterceptor(new ApiKeyInterceptor(apiKey, 0));
                builder.addInterceptor(authHeaderInterceptor);
                // OkHttp calls the authenticator when a response demands authentication, e.g. a
                // 401, and retries with the request it returns or gives up on null.
                builder.authenticator(oAuthAuthenticator);
                OkHttpClient okHttpClient = builder.build();
                java.util.Objects.requireNonNull(okHttpClient);
                return okHttpClient;
            default:
                BookingService bookingService  = (BookingService) this.contextProvider.get();
                BookingRequestMapper bookingRequestMapper  = (BookingRequestMapper) this.apiKeyProvider.get();
                BookingApiAdapter bookingApiAdapter = (BookingApiAdapter) this.cacheProvider.get();
                ApiCallExecutor apiCallExecutor  = (ApiCallExecutor) this.authenticatorProvider.get();
                // CardStore takes the four slots in slot order.
                return new CardStore(bookingService, bookingRequestMapper, bookingApiAdapter, apiCallExecutor);
        }
    }
}
