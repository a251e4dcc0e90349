/*
 * Reports that no short-distance via could be found for a booking; the line id passed in becomes
 * the exception message.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class NoShortDistanceViaFoundForBooking extends AbstractApiErrorException {
    public NoShortDistanceViaFoundForBooking(String lineId) {
        super(lineId);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.NO_SHORT_DISTANCE_VIA_FOUND_TO_BOOK;
    }


    @Override
    public int getHttpErrorCode() {
        // 404 Not Found, returned for every instance.
        return 404;
    }

}
