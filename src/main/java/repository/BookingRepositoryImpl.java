package repository;

import org.greenrobot.eventbus.EventBus;

import app.stops3.StopDao;
import app.zone.data.ZoneConverter;
import events.ApproachableItemsChangedEvent;

/**
 * The favourite stops and zones: marks, ranks, and the event that tells the lists of a change.
 */
public final class BookingRepositoryImpl {
    public final StopDao stops;
    public final ZoneConverter zones;
    public final EventBus eventPublisher;

    public BookingRepositoryImpl(StopDao stops, ZoneConverter zones, EventBus eventPublisher) {
        this.stops = stops;
        this.zones = zones;
        this.eventPublisher = eventPublisher;
    }

    public void publishChanged() {
        // Each call reads the full current favourites of both tables, so subscribers get complete
        // lists, not just the change.
        eventPublisher.post(new ApproachableItemsChangedEvent(stops.dao.getFavorites(), zones.zoneDao.getFavoriteZones()));
    }
}
