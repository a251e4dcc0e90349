/*
 * Reports invalid request input with a caller-supplied message, mapped to the BAD_REQUEST code.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BadRequestException extends AbstractApiErrorException {

    public BadRequestException(String msg) {
        super(msg);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.BAD_REQUEST;
    }

    @Override
    public int getHttpErrorCode() {
        // 400 Bad Request, returned for every instance.
        return 400;
    }

}
