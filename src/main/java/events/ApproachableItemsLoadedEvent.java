package events;

import java.util.ArrayList;

import stops.Stop;
import zones.FavoriteZone;

/**
 * The favourite stops and zones; status 0 is success, 1 means the local lists are not available.
 */
public final class ApproachableItemsLoadedEvent {
    public final ArrayList<Stop> stops;
    public final ArrayList<FavoriteZone> zones;
    /**
     * Check status before using the lists; 1 means they do not hold the local favourites.
     */
    public final int status;

    public ApproachableItemsLoadedEvent(ArrayList<Stop> stops, ArrayList<FavoriteZone> zones, int status) {
        this.stops = stops;
        this.zones = zones;
        this.status = status;
    }
}
