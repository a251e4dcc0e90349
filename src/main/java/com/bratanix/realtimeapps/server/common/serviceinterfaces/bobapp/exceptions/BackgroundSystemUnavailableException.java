/*
 * Reports an unreachable background system by wrapping the underlying failure as its cause, mapped
 * to BOB_BACKGROUND_SYSTEM_OFFLINE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BackgroundSystemUnavailableException extends AbstractApiErrorException {
    public BackgroundSystemUnavailableException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.BOB_BACKGROUND_SYSTEM_OFFLINE;
    }


    @Override
    public int getHttpErrorCode() {
        // 503 Service Unavailable, returned for every instance whatever the cause.
        return 503;
    }
}
