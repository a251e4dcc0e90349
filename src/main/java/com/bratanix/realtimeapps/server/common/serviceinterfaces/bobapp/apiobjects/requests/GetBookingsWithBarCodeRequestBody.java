/*
 * Wraps the list of booking ids sent in a barcode lookup request.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.requests;

import java.util.ArrayList;
import java.util.List;

public class GetBookingsWithBarCodeRequestBody {

    private final List<String> bookingIds;

    /**
     * Starts with an empty, mutable list rather than null.
     */
    @Deprecated
    public GetBookingsWithBarCodeRequestBody() {
        this.bookingIds = new ArrayList<>();
    }


    public GetBookingsWithBarCodeRequestBody(List<String> bookingIds) {
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getBookingIds.
        this.bookingIds = bookingIds;
    }


    public List<String> getBookingIds() {
        return bookingIds;
    }
}
