/*
 * Reports a call refused because no card is linked to the user, mapped to
 * FORBIDDEN_NO_CARD_LINKED_WITH_USER.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class CallForbiddenNoCardLinkedWithUserException extends AbstractApiErrorException {

     public CallForbiddenNoCardLinkedWithUserException(String msg) {
         super(msg);
     }


     @Override
     public ErrorApiObject.ApiErrorCode getApiErrorCode() {
         return ErrorApiObject.ApiErrorCode.FORBIDDEN_NO_CARD_LINKED_WITH_USER;
     }


     @Override
     public int getHttpErrorCode() {
         // 401 Unauthorized, even though the code names a forbidden call.
         return 401;
     }


}
