/*
 * Reports that a card cannot be assigned, with a caller-supplied message, mapped to
 * CARD_ASSIGNMENT_NOT_POSSIBLE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class CardAssignmentNotPossibleException extends AbstractApiErrorException {
    public CardAssignmentNotPossibleException(String message) {
        super(message);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.CARD_ASSIGNMENT_NOT_POSSIBLE;
    }


    @Override
    public int getHttpErrorCode() {
        // 400 Bad Request, returned for every instance.
        return 400;
    }
}
