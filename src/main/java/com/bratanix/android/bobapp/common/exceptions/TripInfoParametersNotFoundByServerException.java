/*
 * Checked exception for trip info parameters the server did not find, built only by wrapping a
 * cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class TripInfoParametersNotFoundByServerException extends Exception {

    public TripInfoParametersNotFoundByServerException(Throwable e) {
        super(e);
    }
}
