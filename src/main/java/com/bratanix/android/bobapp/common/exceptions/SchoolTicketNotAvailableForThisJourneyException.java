/*
 * Checked exception for a journey that allows no school ticket, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class SchoolTicketNotAvailableForThisJourneyException extends Exception {
    public SchoolTicketNotAvailableForThisJourneyException(Throwable e) {
        super(e);
    }
}
