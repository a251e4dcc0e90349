/*
 * Reports a request refused because the contract is not active. It accepts a message or a wrapped
 * cause, and both map to REQUEST_FAILED_CONTRACT_NOT_ACTIVE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class RequestFailedContractNotActiveException extends AbstractApiErrorException {

    public RequestFailedContractNotActiveException(String message) {
        super(message);
    }


    public RequestFailedContractNotActiveException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE;
    }


    @Override
    public int getHttpErrorCode() {
        // 401 Unauthorized, the same status as the booking-time contract error.
        return 401;
    }
}
