/*
 * Carries the fields of a booking request: a departure stop, an arrival stop or zone, an optional
 * via and booking options, all final once built. The constraint annotation is on the type rather
 * than on a field, so any check it carries sees all fields together.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BookingOptionsApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation.CreateBookingRequestBodyConstraint;

@CreateBookingRequestBodyConstraint
public class CreateBookingRequestBody {
    private final String departureStopId;
    private final String arrivalStopId;
    private final String arrivalZoneId;
    private final BookingOptionsApiObject options;
    private final String viaId;

    /**
     * Leaves every field null, and because the fields are final they stay null for the object's
     * life, so getter callers must expect null.
     */
    @Deprecated
    public CreateBookingRequestBody() {
        this.departureStopId = null;
        this.arrivalStopId = null;
        this.arrivalZoneId = null;
        this.options = null;
        this.viaId = null;
    }


    /**
     * Argument order differs from field order: viaId comes before options, so positional calls
     * must follow this signature. Values are stored as given, with no null checks.
     */
    public CreateBookingRequestBody(String departureStopId, String arrivalStopId, String arrivalZoneId, String viaId,
            BookingOptionsApiObject options) {
        this.departureStopId = departureStopId;
        this.arrivalStopId = arrivalStopId;
        this.arrivalZoneId = arrivalZoneId;

        this.viaId = viaId;
        this.options = options;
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

    public BookingOptionsApiObject getOptions() {
        return options;
    }


    public String getViaId() {
        return viaId;
    }
}
