/*
 * Reports a booking rejected because the contract is not active. It can carry either a plain
 * message or a wrapped cause, and both forms map to the same code and status.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class BookingFailedContractNotActiveException extends AbstractApiErrorException {
    public BookingFailedContractNotActiveException(String message) {
        super(message);
    }


    public BookingFailedContractNotActiveException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.BOOKING_FAILED_CONTRACT_NOT_ACTIVE;
    }


    @Override
    public int getHttpErrorCode() {
        // 401 is returned here rather than 403, matching the other not-active errors.
        return 401;
    }

}
