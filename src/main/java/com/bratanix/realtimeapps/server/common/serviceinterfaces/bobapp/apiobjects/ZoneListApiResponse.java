/*
 * Immutable response listing zones with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class ZoneListApiResponse extends BaseApiResponse {
    /**
     * Stored by reference as given; the deprecated constructor leaves it null.
     */
    private final Collection<ZoneApiObject> zones;

    @Deprecated
    public ZoneListApiResponse() {
        super();
        this.zones = null;
    }

    public ZoneListApiResponse(Date serverDate, Collection<ZoneApiObject> zones) {
        super(serverDate);
        this.zones = zones;
    }

    public Collection<ZoneApiObject> getZones() {
        return zones;
    }
}
