/*
 * Works as a switching factory: each get call calls get on the three wrapped providers in order,
 * casts the results to the types the chosen case expects, and passes them into a new instance.
 * providerId is fixed at construction and selects one of ten cases, and any id other than 0 to 8
 * builds a TripInfoService. Nothing is cached here, so every call returns a new object and calls
 * the wrapped providers again.
 */
package app.booking;

import android.content.SharedPreferences;

import app.stops3.StopListParser;
import app.stops3.StopDao;
import app.stops3.StopRepository;
import app.zone.data.ZoneApiMapper;
import app.zone.data.ZoneConverter;
import app.zone.data.ZoneRepository;
import tripinfo.data.ViaResponseMapper;
import tripinfo.data.TripInfoResponseMapper;
import tripinfo.data.TripInfoService;
import preferences.PreferencesStore;
import api.AuthApiClient;
import api.OAuthAuthenticator;
import api.ApiService;
import api.ApiCallExecutor;
import api.BookingService;
import app.serverconfig.CacheStore;
import app.serverconfig.CacheRepository;
import remote.RemoteSource;
import remote.RemoteRepository;
import org.greenrobot.eventbus.EventBus;
import repository.BookingRepositoryImpl;
import inject.Provider;

//
// Builds the dependency selected by providerId from up to three wrapped providers.
//
public final class ServiceProviderSwitch implements Provider {
    /**
     * The type each provider must return depends on providerId. For id 0, provider1 must return a
     * StopListParser, while for id 2 it must return a ZoneApiMapper; a mismatch surfaces as a
     * ClassCastException in get.
     */
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final int providerId;

    /**
     * The providers are stored in argument order as provider1 to provider3, whatever their
     * parameter names say.
     */
    public ServiceProviderSwitch(Provider request, Provider apiService, Provider requestExecutor, int providerId) {
        this.providerId = providerId;
        provider1 = request;
        provider2 = apiService;
        provider3 = requestExecutor;
    }

    @Override
    public final Object get() {
        // Ids 0 and 8 take the same three input types but build different mappers,
        // BookingResponseMapper and TripInfoResponseMapper.
        switch (providerId){
            case 0:
                return new BookingResponseMapper((StopListParser) this.provider1.get(), (ZoneApiMapper) this.provider2.get(), (ViaResponseMapper) this.provider3.get());
            case 1: {
                PreferencesStore preferencesStore = (PreferencesStore) this.provider1.get();
                // Resolved but not passed on
                this.provider2.get();
                return new OAuthAuthenticator(preferencesStore, (AuthApiClient) this.provider3.get());
            }
            case 2:
                return new ZoneRepository((ZoneApiMapper) this.provider1.get(), (ApiService) this.provider2.get(), (ApiCallExecutor) this.provider3.get());
            case 3:
                return new CacheRepository((ApiService) this.provider1.get(), (CacheStore) this.provider2.get(), (ApiCallExecutor) this.provider3.get());
            case 4: {
                // Only the shared preferences are passed on; the other providers are still resolved
                this.provider1.get();
                SharedPreferences sharedPreferences = (SharedPreferences) this.provider2.get();
                this.provider3.get();
                return new PreferencesStore(sharedPreferences);
            }
            case 5:
                return new RemoteRepository((ApiService) this.provider1.get(), (RemoteSource) this.provider2.get(), (ApiCallExecutor) this.provider3.get());
            case 6:
                return new BookingRepositoryImpl((StopDao) this.provider1.get(), (ZoneConverter) this.provider2.get(), (EventBus) this.provider3.get());
            case 7:
                return new StopRepository((ApiService) this.provider1.get(), (StopListParser) this.provider2.get(), (ApiCallExecutor) this.provider3.get());
            case 8:
                return new TripInfoResponseMapper((StopListParser) this.provider1.get(), (ZoneApiMapper) this.provider2.get(), (ViaResponseMapper) this.provider3.get());
            // Ids below 0 or above 8 also end up here.
            default:
                return new TripInfoService((TripInfoResponseMapper) this.provider1.get(), (BookingService) this.provider2.get(), (ApiCallExecutor) this.provider3.get());
        }
    }
}
