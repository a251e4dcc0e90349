/*
 * Base of the checked API errors: each subclass returns a fixed API error code and HTTP status
 * that describe the failure.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public abstract class AbstractApiErrorException extends Exception {

    public AbstractApiErrorException(String error) {
        super(error);
    }


    /**
     * When wrapping a cause, Throwable sets the message to the cause's toString.
     */
    public AbstractApiErrorException(Exception e) {
        super(e);
    }

    public abstract ErrorApiObject.ApiErrorCode getApiErrorCode();

    public abstract int getHttpErrorCode();
}
