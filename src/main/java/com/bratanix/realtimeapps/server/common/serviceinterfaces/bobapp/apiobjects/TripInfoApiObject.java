/*
 * Mutable trip-planning record with public fields: the endpoints of a trip, a list of candidate
 * vias and the one preselected among them.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.List;

public class TripInfoApiObject {
    public ZoneApiObject arrivalZone;
    public StopApiObject arrivalStop;
    public StopApiObject departureStop;
    /**
     * The code does not check that this via is in the vias list.
     */
    public TripViaApiObject preSelectedVia;
    public List<TripViaApiObject> vias;
}
