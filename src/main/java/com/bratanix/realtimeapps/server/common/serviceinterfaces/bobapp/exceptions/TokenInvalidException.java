/*
 * Reports an invalid token, with a caller-supplied message, mapped to TOKEN_INVALID_EXCEPTION.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class TokenInvalidException extends AbstractApiErrorException {

    public TokenInvalidException(String msg) {
        super(msg);
    }

    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.TOKEN_INVALID_EXCEPTION;
    }

    @Override
    public int getHttpErrorCode() {
        // 401 Unauthorized, the same status as an expired token.
        return 401;
    }

}
