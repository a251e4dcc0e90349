/*
 * Immutable response listing stops with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class StopListApiResponse extends BaseApiResponse {
    /**
     * Stored by reference as given; the deprecated constructor leaves it null.
     */
    private final Collection<StopApiObject> stops;

    @Deprecated
    public StopListApiResponse() {
        super();
        this.stops = null;
    }

    public StopListApiResponse(Date serverDate, Collection<StopApiObject> stops) {
        super(serverDate);
        this.stops = stops;
    }

    public Collection<StopApiObject> getStops() {
        return stops;
    }
}
