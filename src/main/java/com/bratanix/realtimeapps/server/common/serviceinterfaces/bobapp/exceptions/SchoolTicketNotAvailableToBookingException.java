/*
 * Reports that a school ticket cannot be booked. It accepts a message or a wrapped cause, and both
 * map to SCHOOL_TICKET_NOT_AVAILABLE.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

public class SchoolTicketNotAvailableToBookingException extends AbstractApiErrorException {

    public SchoolTicketNotAvailableToBookingException(String message) {
        super(message);
    }


    public SchoolTicketNotAvailableToBookingException(Exception e) {
        super(e);
    }


    @Override
    public ErrorApiObject.ApiErrorCode getApiErrorCode() {
        return ErrorApiObject.ApiErrorCode.SCHOOL_TICKET_NOT_AVAILABLE;
    }


    @Override
    public int getHttpErrorCode() {
        // 400 Bad Request, returned for every instance.
        return 400;
    }

}
