/*
 * Reports an unknown booking; the booking id passed in becomes the exception message.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BookingNotFoundException extends AbstractApiErrorException {

    public BookingNotFoundException(String bookingId) {
        super(bookingId);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.BOOKING_NOT_FOUND;
    }

    @Override
    public int getHttpErrorCode() {
        // 404 Not Found, the same status used for the other not-found errors.
        return 404;
    }

}
