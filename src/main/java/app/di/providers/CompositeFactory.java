/*
 * A single-purpose Provider that assembles a ListenerRegistry from ten injected providers, each
 * read and cast on every get(), so each call yields a new registry. The SessionHolder constructor
 * argument is not kept. Slot order fixes the expected types: first must yield a CacheRepository,
 * third a ServerConfigRepository, and so on, and a mismatch fails with ClassCastException inside
 * get().
 */
package app.di.providers;

import app.serverconfig.CacheRepository;
import app.serverconfig.ServerConfigRepository;
import app.stops3.StopRepository;
import app.stops3.StopDao;
import app.zone.data.ZoneRepository;
import app.zone.data.ZoneConverter;
import org.greenrobot.eventbus.EventBus;
import project.AppSettings;
import account.AccountRepository;
import timesync.DeviceTimeSync;
import registry.ListenerRegistry;

import inject.Provider;

public final class CompositeFactory implements Provider {
    /**
     * Ten positional slots, filled from the constructor arguments in order; the field name is the
     * only link between a slot and its argument.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;
    public final Provider seventh;
    public final Provider eighth;
    public final Provider ninth;
    public final Provider tenth;

    public CompositeFactory(SessionHolder sessionHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.first  = provider;
        this.second = provider2;
        this.third  = provider3;
        this.fourth  = provider4;
        this.fifth      = provider5;
        this.sixth     = provider6;
        this.seventh   = provider7;
        this.eighth    = provider8;
        this.ninth    = provider9;
        this.tenth  = provider10;
    }

    @Override
    public final Object get() {
        // All reads run first to tenth before construction, so an exception from any provider
        // stops get() before the registry is built.
        CacheRepository cacheRepository                 = (CacheRepository) this.first.get();
        StopRepository stopRepository                 = (StopRepository) this.second.get();
        ServerConfigRepository cacheDataSource                     = (ServerConfigRepository) this.third.get();
        StopDao stopDao                     = (StopDao) this.fourth.get();
        ZoneRepository zoneRepository                 = (ZoneRepository) this.fifth.get();
        ZoneConverter zoneConverter               = (ZoneConverter) this.sixth.get();
        EventBus eventBus                     = (EventBus) this.seventh.get();
        AppSettings appSettings                  = (AppSettings) this.eighth.get();
        AccountRepository accountRepository                = (AccountRepository) this.ninth.get();
        DeviceTimeSync deviceTimeSync   = (DeviceTimeSync) this.tenth.get();
        // Arguments follow slot order for the first six, then take the ninth slot before the
        // eighth; swapping those two would still compile only if the parameter types allowed it.
        return new ListenerRegistry(cacheRepository, stopRepository, cacheDataSource, stopDao, zoneRepository, zoneConverter, accountRepository, appSettings);
    }
}
