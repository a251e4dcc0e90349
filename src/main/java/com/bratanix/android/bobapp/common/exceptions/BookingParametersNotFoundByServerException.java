/*
 * Checked exception for booking parameters the server did not find, built only by wrapping a
 * cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class BookingParametersNotFoundByServerException extends Exception {

    public BookingParametersNotFoundByServerException(Throwable e) {
        super(e);
    }
}
