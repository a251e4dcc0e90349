/*
 * A Provider that builds either an ApiCallExecutor (mode 0) or TripInfoDependencies (mode 1) from
 * six injected providers, read on every get() in fixed slot order and cast to the types each mode
 * expects. The constructor taking a SessionHolder selects mode 0 and does not store the holder;
 * the other selects mode 1. Each get() constructs a new instance, and a provider in the wrong slot
 * surfaces as ClassCastException only when get() runs.
 */
package app.di.providers;

import api.ApiCallExecutor;
import api.ApiService;
import preferences.PreferencesStore;
import net.openid.appauth.AuthorizationService;
import retrofit2.Converter;

import java.util.Set;

import inject.Provider;

import registry.ListenerRegistry;
import app.stops3.StopDao;
import app.zone.data.ZoneConverter;
import tripinfo.data.TripInfoService;
import tripinfo.data.TripInfoDependencies;
import project.AppSettings;
import org.greenrobot.eventbus.EventBus;

public final class ComponentFactory implements Provider {
    /**
     * Set only by the constructors, to 0 or 1; get() treats anything but 0 as mode 1.
     */
    public final int    mode;
    /**
     * Six positional slots whose meaning changes with mode, e.g. first yields an ApiService in
     * mode 0 and a ListenerRegistry in mode 1.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;

    public ComponentFactory(SessionHolder sessionHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.mode   = 0;
        this.first  = provider;
        this.second = provider2;
        this.third  = provider3;
        this.fourth  = provider4;
        this.fifth      = provider5;
        this.sixth     = provider6;
    }

    public ComponentFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.mode   = 1;
        this.first  = provider;
        this.second = provider2;
        this.third  = provider3;
        this.fourth  = provider4;
        this.fifth      = provider5;
        this.sixth     = provider6;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                ApiService apiService        = (ApiService) this.first.get();
                PreferencesStore preferencesStore       = (PreferencesStore) this.second.get();
                AuthorizationService authorizationService     = (AuthorizationService) this.third.get();
                Converter converter      = (Converter) this.fourth.get();
                Set networkListeners = (Set) this.fifth.get();
                Set offlineListeners = (Set) this.sixth.get();
                // Constructor order differs from slot order: the converter from the fourth slot
                // comes second, and the preferences store from the second slot comes fourth,
                // between the two listener sets (fifth, then sixth).
                return new ApiCallExecutor(apiService, converter, networkListeners, preferencesStore, offlineListeners);
            default:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first.get();
                StopDao stopDao    = (StopDao) this.second.get();
                ZoneConverter zoneConverter  = (ZoneConverter) this.third.get();
                TripInfoService tripInfoService      = (TripInfoService) this.fourth.get();
                AppSettings appSettings  = (AppSettings) this.fifth.get();
                EventBus eventBus    = (EventBus) this.sixth.get();
                // TripInfoDependencies takes the fourth, fifth and sixth slots in that order.
                return new TripInfoDependencies(tripInfoService, appSettings, eventBus);
        }
    }
}
