/*
 * Reports that a card lookup found nothing, with a caller-supplied message, mapped to
 * CARD_NOT_FOUND.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class CardNotFoundException extends AbstractApiErrorException {

    public CardNotFoundException(String errorMessage) {
        super(errorMessage);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.CARD_NOT_FOUND;
    }


    @Override
    public int getHttpErrorCode() {
        // 404 Not Found, returned for every instance.
        return 404;
    }
}
