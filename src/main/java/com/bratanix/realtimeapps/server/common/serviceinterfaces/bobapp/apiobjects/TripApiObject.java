/*
 * Mutable trip record with public fields: a departure stop, an arrival zone and stop, and the via
 * taken between them.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public class TripApiObject {
    public String id;
    public ZoneApiObject arrivalZone;
    public StopApiObject arrivalStop;
    public TripViaApiObject via;
    public StopApiObject departureStop;
}
