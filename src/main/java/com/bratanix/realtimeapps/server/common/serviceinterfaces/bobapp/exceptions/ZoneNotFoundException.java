/*
 * Reports an unknown zone, with a caller-supplied message, mapped to ZONE_NOT_FOUND.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class ZoneNotFoundException extends AbstractApiErrorException {

    public ZoneNotFoundException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.ZONE_NOT_FOUND;
    }


    @Override
    public int getHttpErrorCode() {
        // 404 Not Found, matching the stop and via lookups.
        return 404;
    }
}
