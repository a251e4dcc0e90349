/*
 * Checked exception for a booking that was not found, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class BookingNotFound extends Exception {
    public BookingNotFound(Throwable e) {
        super(e);
    }
}
