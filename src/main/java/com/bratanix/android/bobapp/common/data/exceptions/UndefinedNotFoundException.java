/*
 * Checked exception with an optional message; the no-argument constructor leaves the message null.
 */
package com.bratanix.android.bobapp.common.data.exceptions;

public class UndefinedNotFoundException extends Exception {

    public UndefinedNotFoundException() {
    }

    public UndefinedNotFoundException(String message) {
        super(message);
    }
}
