/*
 * Carries the stops and zones found for a search, together with the query that produced them.
 */
package searchevents;

import java.util.List;

public final class StopsAndZonesSearchEvent {
    public final List stops;
    public final List zones;
    public final String query;

    public StopsAndZonesSearchEvent(List stops, List zones, String query) {
        this.stops = stops;
        this.zones = zones;
        this.query = query;
    }
}
