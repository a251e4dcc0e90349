/*
 * Reports a missing contract. It accepts a message or a wrapped cause, and both forms map to
 * CONTRACT_NOT_FOUND with a 404 status.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class ContractNotFoundException extends AbstractApiErrorException {
    public ContractNotFoundException(String message) {
        super(message);
    }


    public ContractNotFoundException(Exception e) {
        // When wrapping, the message becomes the cause's toString.
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.CONTRACT_NOT_FOUND;
    }


    @Override
    public int getHttpErrorCode() {
        return 404;
    }
}
