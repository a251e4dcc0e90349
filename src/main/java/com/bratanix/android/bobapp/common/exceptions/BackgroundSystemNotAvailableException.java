/*
 * Checked exception for an unavailable background system, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class BackgroundSystemNotAvailableException extends Exception {
    public BackgroundSystemNotAvailableException(Throwable cause) {
        super(cause);
    }
}
