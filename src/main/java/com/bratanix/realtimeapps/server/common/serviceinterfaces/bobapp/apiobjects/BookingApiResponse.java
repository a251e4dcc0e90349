/*
 * Immutable response wrapping a single booking together with the server date passed to
 * BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Date;

public class BookingApiResponse extends BaseApiResponse {
    private final BookingApiObject booking;

    /**
     * Leaves the booking null, so getBooking can return null.
     */
    @Deprecated
    public BookingApiResponse() {
        super();
        this.booking = null;
    }

    public BookingApiResponse(Date serverDate, BookingApiObject booking) {
        super(serverDate);
        this.booking = booking;
    }

    public BookingApiObject getBooking() {
        return booking;
    }
}
