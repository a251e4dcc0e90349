/*
 * Reports that the caller may not access a booking, mapped to BOOKING_ACCESS_FORBIDDEN with a
 * caller-supplied message.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BookingAccessForbiddenException extends AbstractApiErrorException {

    public BookingAccessForbiddenException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.BOOKING_ACCESS_FORBIDDEN;
    }


    @Override
    public int getHttpErrorCode() {
        // 403 Forbidden, returned for every instance.
        return 403;
    }

}
