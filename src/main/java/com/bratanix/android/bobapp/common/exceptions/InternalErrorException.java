/*
 * Checked exception for internal errors, built either from a message or by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class InternalErrorException extends Exception {

    public InternalErrorException(String msg) {
        super(msg);
    }

    public InternalErrorException(Throwable t) {
        super(t);
    }
}
