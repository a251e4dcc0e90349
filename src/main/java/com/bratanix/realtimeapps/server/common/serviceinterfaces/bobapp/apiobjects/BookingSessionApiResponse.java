/*
 * Immutable response that describes a booking session by its id, its overall status and the
 * bookings made within it, along with the server date passed to BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class BookingSessionApiResponse extends BaseApiResponse {

    /**
     * Session-level states; PARTIALLY_COMPLETED covers a session in which only some of its
     * bookings succeeded.
     */
    public enum Status {
        BOOKING_IN_PROGRESS,
        BOOKING_FAILED,
        BOOKING_FULLY_COMPLETED,
        BOOKING_PARTIALLY_COMPLETED
    }

    private final String id;
    private final Status status;
    private final Collection<BookingApiObject> bookings;

    /**
     * Assigns no server date, and super() is called implicitly because it is not written out; all
     * three fields are null.
     */
    @Deprecated
    public BookingSessionApiResponse () {
        this.id = null;
        this.status = null;
        this.bookings = null;
    }

    /**
     * The collection is stored by reference, and the status is not checked against the bookings it
     * is given.
     */
    public BookingSessionApiResponse(Date serverDate, String id, Status status, Collection<BookingApiObject> bookings) {
        super(serverDate);
        this.id = id;
        this.status = status;
        this.bookings = bookings;
    }

    public Collection<BookingApiObject> getBookings() {
        return bookings;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }
}
