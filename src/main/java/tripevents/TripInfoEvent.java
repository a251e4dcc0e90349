package tripevents;

import app.fare.TripInfo;

/**
 * The check of an entered route: the departure stop, arrival stop or zone it was asked for, the
 * result (1 vias found, 2 server not reachable, 3 no via, 4 stop or zone unknown, 5 internal error,
 * 6 authentication error) and the trip when the server gave one.
 */
public final class TripInfoEvent {
    /**
     * The three ids repeat the request, so a subscriber can match an answer to the query it sent.
     */
    public final String zoneId;
    public final String stopId;
    public final String favoriteZoneId;
    public final int result;
    /**
     * Set whenever the server gave a trip, whatever the result.
     */
    public final TripInfo tripInfo;

    public TripInfoEvent(String zoneId, String stopId, String favoriteZoneId, int result, TripInfo tripInfo) {
        this.zoneId = zoneId;
        this.stopId = stopId;
        this.favoriteZoneId = favoriteZoneId;
        this.result = result;
        this.tripInfo = tripInfo;
    }
}
