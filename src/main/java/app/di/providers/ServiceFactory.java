/*
 * A Provider with three modes: mode 0 builds a Retrofit converter that parses error response
 * bodies into ErrorApiObject, mode 1 a CardServices, and any other mode a CardRepository. The
 * constructor with a SessionHolder fixes mode 0; the other takes the mode as an argument, so it
 * can produce any of the three. Each get() reads its five slots in order, casts each to the type
 * the mode needs and builds a new object; the slot names fit mode 0 only.
 */
package app.di.providers;

import android.content.Context;

import com.google.gson.Gson;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import inject.Provider;

import app.card.CardRepository;
import app.card.CardServices;
import app.card.CardListMapper;
import app.card.AssignmentResultMapper;
import app.card.CardCreationMapper;
import api.BookingService;
import api.ApiCallExecutor;
import network.OnlineStatusManager;
import account.AccountRepository;
import project.AppSettings;
import org.greenrobot.eventbus.EventBus;

public final class ServiceFactory implements Provider {
    /**
     * 0 from the first constructor; from the second, whatever the caller passes, with values other
     * than 0 and 1 producing a CardRepository.
     */
    public final int    mode;
    public final Provider contextProvider;
    public final Provider gsonProvider;
    public final Provider clientProvider;
    public final Provider urlProvider;
    public final Provider baseUrlProvider;

    /**
     * The SessionHolder is not stored; its presence selects mode 0.
     */
    public ServiceFactory(SessionHolder sessionHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.mode = 0;
        this.contextProvider  = provider;
        this.gsonProvider    = provider2;
        this.clientProvider  = provider3;
        this.urlProvider     = provider4;
        this.baseUrlProvider = provider5;
    }

    public ServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int mode) {
        this.mode            = mode;
        this.contextProvider = provider;
        this.gsonProvider    = provider2;
        this.clientProvider  = provider3;
        this.urlProvider     = provider4;
        this.baseUrlProvider = provider5;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                Context context         = (Context) this.contextProvider.get();
                Gson gson               = (Gson) this.gsonProvider.get();
                OkHttpClient client     = (OkHttpClient) this.clientProvider.get();
                String url              = (String) this.urlProvider.get();
                // A base URL is needed even though no request is made, because
                // Retrofit.Builder.build() throws IllegalStateException without one.
                String baseUrl          = (String) this.baseUrlProvider.get();
                // The Retrofit instance serves only to look up the Gson response-body converter
                // for ErrorApiObject with no annotations, so error bodies are decoded with the
                // injected Gson.
                Converter converter = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()
                        .responseBodyConverter(ErrorApiObject.class, new Annotation[0]);
                java.util.Objects.requireNonNull(converter);
                return converter;
            case 1:
                // The second provider's OnlineStatusManager is fetched but not passed on.
                CardRepository cardRepository    = (CardRepository) this.contextProvider.get();
                OnlineStatusManager     onlineStatusManager        = (OnlineStatusManager) this.gsonProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.clientProvider.get();
                AppSettings appSettings   = (AppSettings) this.urlProvider.get();
                EventBus eventBus                 = (EventBus) this.baseUrlProvider.get();
                // CardServices receives the first, third, fourth and fifth slots in that order.
                return new CardServices(cardRepository, accountRepository, appSettings, eventBus);
            default:
                BookingService bookingService     = (BookingService) this.contextProvider.get();
                CardListMapper cardListMapper            = (CardListMapper) this.gsonProvider.get();
                AssignmentResultMapper assignmentResultMapper  = (AssignmentResultMapper) this.clientProvider.get();
                CardCreationMapper cardCreationMapper        = (CardCreationMapper) this.urlProvider.get();
                ApiCallExecutor apiCallExecutor            = (ApiCallExecutor) this.baseUrlProvider.get();
                // CardRepository takes all five slots in slot order.
                return new CardRepository(bookingService, cardListMapper, assignmentResultMapper, cardCreationMapper, apiCallExecutor);
        }
    }
}
