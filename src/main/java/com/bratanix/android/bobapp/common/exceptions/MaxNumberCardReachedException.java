/*
 * Checked exception for reaching the card count limit, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class MaxNumberCardReachedException extends Exception {

    public MaxNumberCardReachedException(Throwable e) {
        super(e);
    }
}
