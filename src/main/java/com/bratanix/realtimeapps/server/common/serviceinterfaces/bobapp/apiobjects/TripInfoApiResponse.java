/*
 * Immutable response wrapping trip information with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class TripInfoApiResponse extends BaseApiResponse {
    private final TripInfoApiObject tripInfo;

    /**
     * Leaves tripInfo null, so getTripInfo can return null.
     */
    @Deprecated
    public TripInfoApiResponse() {
        super();
        this.tripInfo = null;
    }

    public TripInfoApiResponse(Date serverDate, TripInfoApiObject tripInfo) {
        super(serverDate);
        this.tripInfo = tripInfo;
    }

    public TripInfoApiObject getTripInfo() {
        return tripInfo;
    }
}
