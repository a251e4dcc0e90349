/*
 * Reports that a booking limit was exceeded, using the booking id passed in as the exception
 * message.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BookingLimitExceededException extends AbstractApiErrorException {
    public BookingLimitExceededException(String bookingId) {
        super(bookingId);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        // Maps to the generic INTERNAL_SERVER_ERROR code rather than a code of its own.
        return ErrorApiObject.ApiErrorCode.INTERNAL_SERVER_ERROR;
    }


    @Override
    public int getHttpErrorCode() {
        // 500 Internal Server Error.
        return 500;
    }

}
