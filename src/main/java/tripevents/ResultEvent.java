package tripevents;

import app.fare.TripInfo;

/**
 * The answer to a trip request from a link into the app: result 1 carries the trip; 2 server not
 * reachable, 3 parameters not resolvable, 4 internal error, 5 authentication error.
 */
public final class ResultEvent {
    public final int result;
    /**
     * Read tripInfo only for result 1; results 2 to 5 are errors.
     */
    public final TripInfo tripInfo;

    public ResultEvent(int result, TripInfo tripInfo) {
        this.result = result;
        this.tripInfo = tripInfo;
    }
}
