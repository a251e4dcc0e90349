/*
 * Reports an expired token, with a caller-supplied message, mapped to TOKEN_EXPIRED_EXCEPTION.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class TokenExpiredException extends AbstractApiErrorException {

    public TokenExpiredException(String msg) {
        super(msg);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.TOKEN_EXPIRED_EXCEPTION;
    }

    @Override
    public int getHttpErrorCode() {
        // 401 Unauthorized, shared with the invalid-token error; only the API code tells them
        // apart.
        return 401;
    }

}
