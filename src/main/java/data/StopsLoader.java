package data;

import org.greenrobot.eventbus.EventBus;

import app.stops3.StopDao;
import app.stops3.StopRepository;
import app.zone.data.ZoneConverter;
import registry.ListenerRegistry;

/**
 * Loads the lists of the stop selection tabs: favourites from the local tables, nearby stops from
 * the server; results go out on the event bus.
 */
public final class StopsLoader {
    /**
     * checker decides whether nearby stops are requested at all, remote answers the request, and
     * eventBus carries every result.
     */
    public final ListenerRegistry checker;
    public final EventBus eventBus;
    public final StopDao primaryRepository;
    public final ZoneConverter secondaryRepository;
    public final StopRepository remote;

    public StopsLoader(ListenerRegistry checker, EventBus eventBus, StopDao primaryRepository, ZoneConverter secondaryRepository, StopRepository remote) {
        this.checker = checker;
        this.eventBus = eventBus;
        this.primaryRepository = primaryRepository;
        this.secondaryRepository = secondaryRepository;
        this.remote = remote;
    }
}
