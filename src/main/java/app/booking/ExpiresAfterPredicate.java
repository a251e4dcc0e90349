/*
 * Passes a BookingDb only when its expiration date is strictly later than the cutoff given at
 * construction.
 */
package app.booking;

import java.util.Date;
import java.util.function.Predicate;

import app.booking2.BookingDb;

public final class ExpiresAfterPredicate implements Predicate {
    public final Date cutoffDate;

    public ExpiresAfterPredicate(Date date) {
        this.cutoffDate = date;
    }

    @Override
    public final boolean test(Object obj) {
        return ((BookingDb) obj).expirationDate.after(this.cutoffDate);
    }
}
