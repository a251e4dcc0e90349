package events;

import java.util.Collection;

import stops.Stop;

/**
 * Stops near a position; status 0 is success, 1 the lists not being ready, 2 the server not
 * reachable, 3 an internal error described by errorDetail.
 */
public final class StopsNearbyLoadedEvent {
    public final Collection<Stop> stops;
    public final int status;
    /**
     * errorDetail goes with status 3; do not rely on it for the other statuses.
     */
    public final String errorDetail;

    public StopsNearbyLoadedEvent(Collection<Stop> stops, int status, String errorDetail) {
        this.stops = stops;
        this.status = status;
        this.errorDetail = errorDetail;
    }
}
