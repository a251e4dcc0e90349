/*
 * Mutable error payload that carries a textual HTTP error, a message and a machine-readable code
 * for the cause.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public class ErrorApiObject {
    /**
     * Clients can branch on these names, so renaming or removing a constant changes the API
     * contract; adding a constant may break clients that switch over all values.
     */
    public enum ApiErrorCode {
        BOOKING_ACCESS_FORBIDDEN,
        REQUEST_NOT_API_COMPATIBLE,
        INTERNAL_SERVER_ERROR,
        BOOKING_NOT_FOUND,
        BAD_REQUEST,
        CARD_NOT_FOUND,
        BOB_BACKGROUND_SYSTEM_OFFLINE,
        JUMP_PARAMETERS_INVALID,
        CONTRACT_NOT_FOUND,
        STOP_NOT_FOUND,
        ZONE_NOT_FOUND,
        VIA_NOT_FOUND,
        CARD_ASSIGNMENT_NOT_POSSIBLE,
        NO_SHORT_DISTANCE_VIA_FOUND_TO_BOOK,
        MAX_NB_CARD_FOR_ACCOUNT_REACHED,
        FORBIDDEN_NO_CARD_LINKED_WITH_USER,
        FORBIDDEN_CARD_BLOCKED,
        FORBIDDEN_ACCOUNT_BLOCKED,
        DOUBLE_CARD_ASSIGNMENT_NOT_POSSIBLE,
        MAX_NB_REPLACEMENT_FOR_CARD_REACHED,
        TOKEN_EXPIRED_EXCEPTION,
        BOOKING_FAILED_CONTRACT_NOT_ACTIVE,
        REQUEST_FAILED_CONTRACT_NOT_ACTIVE,
        REQUEST_FAILED_CARD_NOT_ACTIVE,
        SCHOOL_TICKET_NOT_AVAILABLE,
        TOKEN_INVALID_EXCEPTION
    }

    /**
     * Plain text rather than a numeric status; nothing here ties it to apiErrorCode.
     */
    public String httpError;
    public String message;
    public ApiErrorCode apiErrorCode;
}
