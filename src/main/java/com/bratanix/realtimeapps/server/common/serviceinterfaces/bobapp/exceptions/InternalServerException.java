/*
 * Generic server-side failure mapped to INTERNAL_SERVER_ERROR. It can be built from a message or
 * wrap a cause; the code and status are the same either way.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class InternalServerException extends AbstractApiErrorException {

    public InternalServerException(String message) {
        super(message);
    }


    public InternalServerException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.INTERNAL_SERVER_ERROR;
    }


    @Override
    public int getHttpErrorCode() {
        // 500 Internal Server Error, shared with the booking-limit error.
        return 500;
    }

}
