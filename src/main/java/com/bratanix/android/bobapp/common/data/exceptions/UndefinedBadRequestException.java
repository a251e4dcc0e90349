/*
 * Checked exception with an optional message; the no-argument constructor leaves the message null.
 */
package com.bratanix.android.bobapp.common.data.exceptions;

public class UndefinedBadRequestException extends Exception {

    public UndefinedBadRequestException() {
    }

    public UndefinedBadRequestException(String message) {
        super(message);
    }
}
