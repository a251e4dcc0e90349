package com.bratanix.android.bobapp.bookingsession.exceptions;

/**
 * This exception must be thrown when the SelsaNiaRequest is invalid.
 */
public class SelsaNiaRequestInvalidException extends Exception {

    /**
     * The message is kept as the exception's detail message, so it should say which part of the
     * request failed.
     */
    public SelsaNiaRequestInvalidException(String cause) {
        super(cause);
    }
}
