/*
 * Checked exception with an optional message; the no-argument constructor leaves the message null.
 */
package com.bratanix.android.bobapp.common.data.exceptions;

public class UndefinedServerErrorException extends Exception {

    public UndefinedServerErrorException() {
    }

    public UndefinedServerErrorException(String message) {
        super(message);
    }
}
