package events;

import java.util.ArrayList;

import stops.Stop;
import zones.FavoriteZone;

/**
 * Posted after a favourite changed, with the favourite stops and zones as now stored.
 */
public final class ApproachableItemsChangedEvent {
    /**
     * Both lists hold all stored favourites after the change, not only the changed item.
     */
    public final ArrayList<Stop> stops;
    public final ArrayList<FavoriteZone> zones;

    public ApproachableItemsChangedEvent(ArrayList<Stop> stops, ArrayList<FavoriteZone> zones) {
        this.stops = stops;
        this.zones = zones;
    }
}
