/*
 * Reports a request refused because the card is not active. It accepts a message or a wrapped
 * cause, and both map to REQUEST_FAILED_CARD_NOT_ACTIVE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class RequestFailedCardNotActiveException extends AbstractApiErrorException {

    public RequestFailedCardNotActiveException(String message) {
        super(message);
    }


    public RequestFailedCardNotActiveException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.REQUEST_FAILED_CARD_NOT_ACTIVE;
    }


    @Override
    public int getHttpErrorCode() {
        // 401 Unauthorized, as for the other not-active errors.
        return 401;
    }
}
