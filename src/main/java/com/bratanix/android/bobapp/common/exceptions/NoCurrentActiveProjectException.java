/*
 * Checked exception raised when no project is currently active, built either from a message or by
 * wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class NoCurrentActiveProjectException extends Exception {

    public NoCurrentActiveProjectException(String s) {
        super(s);
    }

    public NoCurrentActiveProjectException(Throwable t) {
        super(t);
    }
}
