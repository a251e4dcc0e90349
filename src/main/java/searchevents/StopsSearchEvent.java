package searchevents;

import java.util.List;

/**
 * Result of a stop search; code 0 is success, 1 means the local lists are not available.
 */
public final class StopsSearchEvent {
    public final String query;
    public final List stops;
    /**
     * Only 0 and 1 are listed above; the constructor doesn't check the range.
     */
    public final int code;

    public StopsSearchEvent(String query, List stops, int code) {
        this.query = query;
        this.stops = stops;
        this.code = code;
    }
}
