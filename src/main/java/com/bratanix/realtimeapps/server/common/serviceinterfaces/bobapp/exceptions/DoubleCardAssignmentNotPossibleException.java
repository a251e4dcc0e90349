/*
 * Reports an attempt to assign a card a second time, with a caller-supplied message, mapped to
 * DOUBLE_CARD_ASSIGNMENT_NOT_POSSIBLE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class DoubleCardAssignmentNotPossibleException extends AbstractApiErrorException {

    public DoubleCardAssignmentNotPossibleException(String message) {
        super(message);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.DOUBLE_CARD_ASSIGNMENT_NOT_POSSIBLE;
    }


    @Override
    public int getHttpErrorCode() {
        // 400 Bad Request, returned for every instance.
        return 400;
    }
}
