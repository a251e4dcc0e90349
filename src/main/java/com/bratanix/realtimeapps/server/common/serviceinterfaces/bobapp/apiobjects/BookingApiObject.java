/*
 * Mutable booking record with public fields and no accessors; all references start as null until
 * assigned.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;
import java.util.List;

public class BookingApiObject {
    /**
     * Booking states; unlike the session status there is no partial-completion value.
     */
    public enum Status {
        BOOKING_IN_PROGRESS,
        BOOKING_FAILED,
        BOOKING_COMPLETED
    }

    public String id;
    public List<ZoneApiObject> zonesSequence;
    public BookingOptionsApiObject bookingOptions;

    public Date expirationDate;
    public Date bookingDate;

    public Status status;

    public TripApiObject trip;
    public String barcode;
    public String priceClass;
}
