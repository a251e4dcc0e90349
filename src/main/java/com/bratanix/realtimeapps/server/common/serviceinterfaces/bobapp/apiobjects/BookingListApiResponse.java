/*
 * Immutable response holding a collection of bookings and the server date passed to
 * BaseApiResponse.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

import java.util.Collection;
import java.util.Date;

public class BookingListApiResponse extends BaseApiResponse {
    /**
     * The collection reference is stored as given, not copied, so later changes by the caller show
     * through getBookings.
     */
    private final Collection<BookingApiObject> bookings;

    /**
     * Sets bookings to null rather than to an empty collection.
     */
    @Deprecated
    public BookingListApiResponse() {
        super();
        this.bookings = null;
    }

    public BookingListApiResponse(Date serverDate, Collection<BookingApiObject> bookings) {
        super(serverDate);
        this.bookings = bookings;
    }

    public Collection<BookingApiObject> getBookings() {
        return bookings;
    }
}
