/*
 * Writes BookingDb objects as rows of the booking table: Room's EntityInsertionAdapter compiles
 * the statement from createQuery and calls bind for each entity before running it. With INSERT OR
 * REPLACE, a row that collides with an existing key replaces it instead of failing. A null nested
 * object becomes NULL in all its prefixed columns, the pattern the DAO's reader relies on to
 * restore null.
 */
package app.booking2;

import com.google.gson.Gson;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import status.StatusNames;

import trip.TripSegmentInfo;

import fare.PassengerCounts;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds one BookingDb into the INSERT statement; parameter indexes are 1-based and must match the
 * column order in createQuery().
 */
public final class BookingInsertAdapter extends EntityInsertionAdapter {
    public final BookingDaoImpl dao;

    public BookingInsertAdapter(BookingDaoImpl dao, AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The column order fixes the parameter numbers bind uses, from 1 for id up to 32 for
        // options_firstClassAddon.
        return "INSERT OR REPLACE INTO `BookingDb` (`id`,`status`,`validityStatus`,`bookingDate`,`expirationDate`,`zonesSequence`,`priceClass`,`barcode`,`depStop_id`,`depStop_name`,`depStop_latitude`,`depStop_longitude`,`arrStop_id`,`arrStop_name`,`arrStop_latitude`,`arrStop_longitude`,`arrZone_id`,`arrZone_name`,`via_id`,`via_name`,`via_availableToManualSelection`,`via_shortDistanceAvailable`,`options_adults`,`options_children`,`options_pupilsOver14`,`options_pupilsUnder14`,`options_connectionAdults`,`options_connectionChildren`,`options_shortTrips`,`options_bikes`,`options_nightAddon`,`options_firstClassAddon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        BookingDb booking = (BookingDb) entity;
        String statusName;
        String id = booking.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Status codes 1 to 4 are stored as names; for example, 3 binds "BOOKING_COMPLETED". Any
        // other code reaches throw null, which raises a NullPointerException and stops the insert.
        // Inside insertBookings this rolls back the batch.
        switch (booking.status) {
            case 1:
                statusName = "UNKNOWN";
                break;
            case 2:
                statusName = "BOOKING_IN_PROGRESS";
                break;
            case 3:
                statusName = "BOOKING_COMPLETED";
                break;
            case 4:
                statusName = "BOOKING_FAILED";
                break;
            default:
                throw null;
        }
        statement.bindString(2, statusName);
        statement.bindString(3, StatusNames.toName(booking.validityStatus));
        Long expirationTime = null;
        // Dates are stored as epoch milliseconds from getTime, and a null date becomes NULL.
        Long bookingTime = booking.bookingDate == null ? null : Long.valueOf(booking.bookingDate.getTime());
        if (bookingTime == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, bookingTime.longValue());
        }
        if (booking.expirationDate != null) {
            expirationTime = Long.valueOf(booking.expirationDate.getTime());
        }
        if (expirationTime == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, expirationTime.longValue());
        }
        Object typeConverter = this.dao.rootNode;
        List zones = booking.zonesSequence;
        String zonesJson = null;
        if (zones != null) {
            // The type token keeps the List<FavoriteZone> element type for Gson. A null list stays
            // NULL while an empty list becomes "[]", so the two read back differently.
            zonesJson = new Gson().toJson(zones, new ZoneListTypeToken().getType());
        }
        if (zonesJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, zonesJson);
        }
        String priceClass = booking.priceClass;
        if (priceClass == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, priceClass);
        }
        String barcode = booking.barcode;
        if (barcode == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, barcode);
        }
        Stop fromStop = booking.depStop;
        if (fromStop != null) {
            String fromStopId = fromStop.id;
            if (fromStopId == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, fromStopId);
            }
            String fromStopName = fromStop.name;
            if (fromStopName == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, fromStopName);
            }
            // The coordinates are primitive doubles, so they are NULL only when the whole stop is
            // null.
            statement.bindDouble(11, fromStop.latitude);
            statement.bindDouble(12, fromStop.longitude);
        } else {
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
        }
        Stop arrivalStop = booking.arrStop;
        if (arrivalStop != null) {
            String arrivalStopId = arrivalStop.id;
            if (arrivalStopId == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, arrivalStopId);
            }
            String arrivalStopName = arrivalStop.name;
            if (arrivalStopName == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, arrivalStopName);
            }
            statement.bindDouble(15, arrivalStop.latitude);
            statement.bindDouble(16, arrivalStop.longitude);
        } else {
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
        }
        Zone arrZone = booking.arrZone;
        if (arrZone != null) {
            String arrZoneId = arrZone.id;
            if (arrZoneId == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, arrZoneId);
            }
            String arrZoneName = arrZone.name;
            if (arrZoneName == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, arrZoneName);
            }
        } else {
            statement.bindNull(17);
            statement.bindNull(18);
        }
        TripSegmentInfo via = booking.via;
        if (via != null) {
            String viaId = via.id;
            if (viaId == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, viaId);
            }
            String viaName = via.name;
            if (viaName == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, viaName);
            }
            // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
            statement.bindLong(21, via.availableToManualSelection ? 1 : 0);
            statement.bindLong(22, via.shortDistanceAvailable ? 1 : 0);
        } else {
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
        }
        // Field names differ from column names (schoolAbove14 goes to options_pupilsOver14, bike
        // to options_bikes), so the parameter numbers must follow createQuery's order, not the
        // names.
        PassengerCounts options = booking.options;
        if (options != null) {
            statement.bindLong(23, options.adults);
            statement.bindLong(24, options.children);
            statement.bindLong(25, options.schoolAbove14);
            statement.bindLong(26, options.schoolUnder14);
            statement.bindLong(27, options.connectionAdult);
            statement.bindLong(28, options.connectionChild);
            statement.bindLong(29, options.shortTrip);
            statement.bindLong(30, options.bike);
            statement.bindLong(31, options.nightAddon);
            statement.bindLong(32, options.firstClass);
            // Returning here skips the NULL branch below, which runs only when options is null.
            return;
        }
        statement.bindNull(23);
        statement.bindNull(24);
        statement.bindNull(25);
        statement.bindNull(26);
        statement.bindNull(27);
        statement.bindNull(28);
        statement.bindNull(29);
        statement.bindNull(30);
        statement.bindNull(31);
        statement.bindNull(32);
    }
}
