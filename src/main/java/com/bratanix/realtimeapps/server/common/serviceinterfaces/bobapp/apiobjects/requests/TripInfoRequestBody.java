/*
 * Carries the departure stop, arrival stop and arrival zone ids of a trip info request, with the
 * fields fixed at construction. The constraint annotation sits on the class, so any check it
 * carries sees all three ids together.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation.TripInfoRequestBodyConstraint;

@TripInfoRequestBodyConstraint
public class TripInfoRequestBody {

    private final String departureStopId;
    private final String arrivalStopId;
    private final String arrivalZoneId;

    /**
     * Leaves all three ids null for the object's whole life, since the fields are final.
     */
    @Deprecated
    public TripInfoRequestBody() {
        this.departureStopId = null;
        this.arrivalStopId = null;
        this.arrivalZoneId = null;
    }


    public TripInfoRequestBody(String departureStopId, String arrivalStopId, String arrivalZoneId) {
        // Explicit call to Object's constructor; it behaves exactly as if omitted.
        super();
        this.departureStopId = departureStopId;
        this.arrivalStopId = arrivalStopId;
        this.arrivalZoneId = arrivalZoneId;
    }


    public String getArrivalStopId() {
        return arrivalStopId;
    }


    public String getArrivalZoneId() {
        return arrivalZoneId;
    }


    public String getDepartureStopId() {
        return departureStopId;
    }
}
