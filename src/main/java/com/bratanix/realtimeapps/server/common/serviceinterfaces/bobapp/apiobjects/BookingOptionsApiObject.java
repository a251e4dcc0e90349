package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation.BookingOptionsConstraint;

/**
 * The class-level constraint validates the counts together; the constructor itself accepts any
 * int, including negatives.
 */
@BookingOptionsConstraint
public class BookingOptionsApiObject {
    /**
     * Number of tickets for adults
     */
    public int adults;
    /**
     * Number of tickets for children
     */
    public int children;
    /**
     * Number of tickets for pupils over 14
     */
    public int pupilsOver14;
    /**
     * Number of tickets for pupils under 14
     */
    public int pupilsUnder14;
    /**
     * Number of tickets for adult connection
     */
    public int connectionAdults;
    /**
     * Number of tickets for children connection
     */
    public int connectionChildren;
    /**
     * Number of short distance tickets
     */
    public int shortTrips;
    /**
     * Number of bike tickets
     */
    public int bikes;
    /**
     * Number of night add on tickets
     */
    public int nightAddon;
    /**
     * Number of first class add on tickets
     */
    public int firstClassAddon;

    /**
     * Sets every count to zero; whether all-zero options pass the constraint is decided by the
     * validator alone.
     */
    @Deprecated
    public BookingOptionsApiObject() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Arguments are positional and all int, so swapping two of them compiles without error; keep
     * the order in step with the field list.
     */
    public BookingOptionsApiObject(int adults, int children, int pupilsOver14,
                                   int pupilsUnder14, int connectionAdults,
                                   int connectionChildren, int shortTrips, int bikes,
                                   int nightAddon, int firstClassAddon) {
        this.adults = adults;
        this.children = children;
        this.pupilsOver14 = pupilsOver14;
        this.pupilsUnder14 = pupilsUnder14;
        this.connectionAdults = connectionAdults;
        this.connectionChildren = connectionChildren;
        this.shortTrips = shortTrips;
        this.bikes = bikes;
        this.nightAddon = nightAddon;
        this.firstClassAddon = firstClassAddon;
    }
}
