/*
 * Runnable that asks the loader's server source for the stops near one coordinate pair and posts a
 * StopsNearbyLoadedEvent whose second argument is the outcome code.
 */
package data;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

import events.StopsNearbyLoadedEvent;

/**
 * Asks the server for the stops near one position and posts the result.
 */
public final class NearbyStopsRequest implements Runnable {
    public final StopsLoader loader;
    public final double latitude;
    public final double longitude;

    public NearbyStopsRequest(StopsLoader loader, double latitude, double longitude) {
        this.loader = loader;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        // When the checker reports unavailable, the server is not asked and the event carries code
        // 1 with no stops.
        if (!loader.checker.isAvailable()) {
            loader.eventBus.post(new StopsNearbyLoadedEvent(null, 1, null));
            return;
        }
        try {
            // Code 0 carries the stops; an unreachable server posts code 2, and an internal error
            // posts code 3 with its message.
            loader.eventBus.post(new StopsNearbyLoadedEvent(loader.remote.getStopsNearby(latitude, longitude), 0, null));
        } catch (ServerNotReachableException e) {
            loader.eventBus.post(new StopsNearbyLoadedEvent(null, 2, null));
        } catch (InternalErrorException e) {
            loader.eventBus.post(new StopsNearbyLoadedEvent(null, 3, e.getMessage()));
        }
    }
}
