/*
 * Reports that an account already holds the maximum number of cards, so no new card is created;
 * mapped to MAX_NB_CARD_FOR_ACCOUNT_REACHED.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class NewCardFailedMaxNumberCardForAccountException extends AbstractApiErrorException{
    public NewCardFailedMaxNumberCardForAccountException(String message) {
        super(message);
    }
    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.MAX_NB_CARD_FOR_ACCOUNT_REACHED;
    }


    @Override
    public int getHttpErrorCode() {
        // 400 Bad Request, returned for every instance.
        return 400;
    }
}
