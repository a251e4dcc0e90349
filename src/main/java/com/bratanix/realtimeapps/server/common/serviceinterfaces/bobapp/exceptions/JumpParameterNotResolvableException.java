/*
 * Reports jump parameters that could not be resolved, with a caller-supplied message, mapped to
 * JUMP_PARAMETERS_INVALID.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class JumpParameterNotResolvableException extends AbstractApiErrorException {
    public JumpParameterNotResolvableException(String message) {
        super(message);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.JUMP_PARAMETERS_INVALID;
    }


    @Override
    public int getHttpErrorCode() {
        // 404 Not Found is returned here, not 400, although the code names invalid parameters.
        return 404;
    }
}
