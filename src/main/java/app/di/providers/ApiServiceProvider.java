/*
 * A dependency-injection Provider whose get() builds one of three objects, picked by which
 * constructor set the mode field. Each call of get() pulls values from the injected providers in a
 * fixed slot order and casts them, so a provider wired into the wrong slot fails with
 * ClassCastException at get() time, not at construction. The first two constructors fill the seven
 * slots in argument order, while the third puts its factory into holder, which mode 2 casts back.
 * Each get() returns a newly built object; nothing is cached here.
 */
package app.di.providers;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import inject.Provider;

import app.booking.BookingManager;
import app.booking.BookingStore;
import app.booking.ComponentProviderFactory;
import api.AuthHeaderInterceptor;
import api.BookingService;
import api.OAuthAuthenticator;
import account.AccountRepository;
import app.stops3.StopDao;
import app.zone.data.ZoneConverter;
import project.AppSettings;
import session.BookingSession;
import org.greenrobot.eventbus.EventBus;
import session.BookingSessionRepository;
import timesync.DeviceTimeSync;
import network.OnlineStatusManager;
import history.BookingHistoryRepository;

/**
 * Three modes: 0 builds the Retrofit BookingService, 1 a BookingSessionRepository, 2 a
 * BookingHistoryRepository. The field names fit none of them exactly; go by the casts in each case.
 */
public final class ApiServiceProvider implements Provider {
    /**
     * Only the constructors set it, to 0, 1 or 2; get() treats any value other than 0 and 1 as
     * mode 2.
     */
    public final int    mode;
    /**
     * Slots hold different types per mode, e.g. context yields a Context in mode 0 but a
     * BookingManager in modes 1 and 2, so check the cast before rewiring a slot.
     */
    public final Provider context;
    public final Provider gson;
    public final Provider client;
    public final Provider connectionProvider;
    public final Provider authProvider;
    public final Provider baseUrl;
    public final Provider holder;

    /**
     * The SessionHolder argument is not stored; its presence selects mode 0, and the seven
     * providers fill the slots in order.
     */
    public ApiServiceProvider(SessionHolder sessionHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.mode = 0;
        this.context        = provider;
        this.gson    = provider2;
        this.client  = provider3;
        this.connectionProvider = provider4;
        this.authProvider       = provider5;
        this.baseUrl     = provider6;
        this.holder         = provider7;
    }

    /**
     * Mode 1 fills the same seven slots in argument order, with no extra leading argument.
     */
    public ApiServiceProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.mode = 1;
        this.context        = provider;
        this.gson    = provider2;
        this.client  = provider3;
        this.connectionProvider = provider4;
        this.authProvider       = provider5;
        this.baseUrl     = provider6;
        this.holder         = provider7;
    }

    /**
     * Mode 2 stores the factory itself in holder, and the six providers fill context through
     * baseUrl in order.
     */
    public ApiServiceProvider(ComponentProviderFactory componentProviderFactory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.mode = 2;
        this.context        = provider;
        this.gson    = provider2;
        this.client  = provider3;
        this.connectionProvider = provider4;
        this.authProvider       = provider5;
        this.baseUrl     = provider6;
        this.holder         = componentProviderFactory;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                Context context     = (Context) this.context.get();
                Gson gson   = (Gson) this.gson.get();
                OkHttpClient client   = (OkHttpClient) this.client.get();
                AuthHeaderInterceptor authHeaderInterceptor = (AuthHeaderInterceptor) this.connectionProvider.get();
                OAuthAuthenticator oAuthAuthenticator = (OAuthAuthenticator) this.authProvider.get();
                String baseUrl = (String) this.baseUrl.get();
                // The value read from holder, not the one from baseUrl, becomes the Retrofit base
                // URL; Retrofit rejects a base URL whose path does not end in "/", which
                // BaseUrlProvider mode 1 ensures for the session URL.
                String holder       = (String) this.holder.get();
                // The injected OkHttpClient performs the HTTP work, so its interceptors, cache and
                // timeouts apply to every BookingService call, and GsonConverterFactory encodes
                // and decodes bodies with the injected Gson.
                BookingService service = new Retrofit.Builder()
                        .baseUrl(holder)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()
                        .create(BookingService.class);
                // Enforces the Provider's non-null result, throwing NullPointerException
                // otherwise.
                java.util.Objects.requireNonNull(service);
                return service;
            case 1:
                // Mode 1 reads all seven slots and passes them to the constructor in slot order.
                BookingManager bookingManager = (BookingManager) this.context.get();
                AccountRepository accountRepository = (AccountRepository) this.gson.get();
                AppSettings appSettings     = (AppSettings) this.client.get();
                BookingSession       bookingSession = (BookingSession) this.connectionProvider.get();
                StopDao stopDao = (StopDao) this.authProvider.get();
                ZoneConverter zoneConverter  = (ZoneConverter) this.baseUrl.get();
                EventBus eventBus             = (EventBus) this.holder.get();
                return new BookingSessionRepository(bookingManager, accountRepository, appSettings, bookingSession, stopDao, zoneConverter, eventBus);
            default:
                // holder is the stored factory itself, so get() is called on it directly rather
                // than through a slot; the constructor then takes its arguments in a different
                // order from the reads, e.g. appSettings2 (authProvider) comes first.
                BookingStore bookingStore   = (BookingStore) ((ComponentProviderFactory) this.holder).get();
                BookingManager bookingManager2   = (BookingManager) this.context.get();
                OnlineStatusManager onlineStatusManager  = (OnlineStatusManager) this.gson.get();
                AccountRepository accountRepository2 = (AccountRepository) this.client.get();
                DeviceTimeSync deviceTimeSync    = (DeviceTimeSync) this.connectionProvider.get();
                AppSettings appSettings2  = (AppSettings) this.authProvider.get();
                EventBus eventBus2         = (EventBus) this.baseUrl.get();
                return new BookingHistoryRepository(appSettings2, accountRepository2, bookingManager2, bookingStore, onlineStatusManager, eventBus2);
        }
    }
}
