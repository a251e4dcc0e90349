/*
 * Reports an unknown via, with a caller-supplied message, mapped to VIA_NOT_FOUND.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class ViaNotFoundException extends AbstractApiErrorException {

    public ViaNotFoundException(String msg) {
        super(msg);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.VIA_NOT_FOUND;
    }

    @Override
    public int getHttpErrorCode() {
        // 404 Not Found, returned for every instance.
        return 404;
    }

}
