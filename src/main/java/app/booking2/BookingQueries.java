/*
 * Holds one reusable statement chosen by queryType: 0 deletes bookings with a given validity, 1
 * sets a zone's favorite_rank, 2 deletes all account rows, and any other value sets a stop's
 * favorite_rank. Callers bind the ? parameters in order.
 */
package app.booking2;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class BookingQueries extends SharedSQLiteStatement {
    public final int queryType;

    public BookingQueries(AppDatabase_Impl database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (queryType) {
            case 0:
                return "DELETE FROM bookingdb WHERE validityStatus=?";
            case 1:
                return "UPDATE zone SET favorite_rank = ? WHERE id=?";
            case 2:
                return "DELETE FROM accountinfodb";
            default:
                return "UPDATE stop SET favorite_rank = ? WHERE id=?";
        }
    }
}
