/*
 * Persists bookings through the Room database and rebuilds Tickets from stored rows. Writes go
 * through toEntity, which turns a Ticket into a BookingDb row. replaceAll runs the DAO's shared
 * update bound to KNOWN_EXPIRED and inserts the new rows in the same transaction, while
 * syncBookings only marks assumed-valid rows that are absent from the incoming set. Reads go
 * through findById, which runs a raw query and decodes each column by hand, and then toBooking,
 * which prefers stop and zone records from their own tables and falls back to the copies stored in
 * the row.
 */
package app.booking;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.booking2.BookingDaoImpl;
import app.booking2.BookingDb;
import app.booking2.Zone;
import app.booking2.ZoneSequenceParser;
import fare.PassengerCounts;
import fare.Ticket;
import status.StatusNames;
import stops.Stop;
import zones.FavoriteZone;
import trip.TripSegmentInfo;
import app.data.dao.ServerConfigDao;
import dao.StopTableDao;

public final class BookingStore {

    /**
     * All three DAOs come from the same AppDatabase, and the booking DAO's database and statement
     * fields are also used directly below.
     */
    public final BookingDaoImpl bookingDao;
    public final StopTableDao stopDao;
    public final ServerConfigDao zoneDao;

    public BookingStore(AppDatabase appDatabase) {
        this.bookingDao = appDatabase.getBookingDao();
        this.stopDao = appDatabase.getStopDao();
        this.zoneDao = appDatabase.getServerConfigDao();
    }

    /**
     * assertNotMainThread runs before any work, so callers must be off the main thread. The
     * statement is acquired before the transaction and released in finally after endTransaction,
     * so it is released even when toEntity throws.
     */
    public final void replaceAll(Collection<Ticket> bookings) {
        // Run the shared validity status update with KNOWN_EXPIRED inside a transaction
        AppDatabase database = (AppDatabase_Impl) bookingDao.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) bookingDao.typeface;
        SupportSQLiteStatement sqlStatement = statement.acquire();
        // The status goes into parameter 1 as text, which matches how findById reads
        // validityStatus back as a string.
        sqlStatement.bindString(1, "KNOWN_EXPIRED");
        database.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();

            ArrayList<BookingDb> entities = new ArrayList<>();
            for (final Ticket ticket : bookings) {
                BookingDb entity = toEntity(ticket);
                entities.add(entity);
            }

            // The insert runs inside the status transaction, so a failure here leaves the existing
            // rows as they were.
            bookingDao.insertBookings(entities);
            // If toEntity throws, for example for a Ticket with a null validFrom, this line is
            // never reached and endTransaction also rolls back the status update.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(sqlStatement);
        }
    }

    /**
     * Unlike replaceAll, this runs no transaction and no thread check of its own, so the two
     * inserts are separate writes. Matching by id uses a nested loop: with 3 stored and 4 incoming
     * bookings, that is up to 12 comparisons.
     */
    public final void syncBookings(Collection<Ticket> bookings) {
        // 2 = ASSUMED_VALID
        ArrayList<BookingDb> oldEntities = bookingDao.getBookingsByValidityStatus(2);
        ArrayList<BookingDb> newEntities = new ArrayList<>();
        for (final Ticket ticket : bookings) {
            BookingDb entity = toEntity(ticket);
            newEntities.add(entity);
        }

        // An assumed-valid row stays as it is when any incoming booking shares its id, and is
        // otherwise set to 3. For example, stored ids A and B with incoming A and C marks B as 3
        // and leaves A at 2.
        for (final BookingDb oldEntity : oldEntities) {
            boolean known = false;
            for (final BookingDb newEntity : newEntities) {
                // oldEntity.id must be non-null, since equals is called on it.
                if (oldEntity.id.equals(newEntity.id)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                // 3 = KNOWN_EXPIRED
                oldEntity.validityStatus = 3;
            }
        }

        // Insert all entities
        bookingDao.insertBookings(oldEntities);
        bookingDao.insertBookings(newEntities);
    }

    /**
     * A null id is bound as SQL NULL, and because `id = NULL` never matches in SQLite, the result
     * is then null.
     */
    public final Ticket findById(String bookingId) {
        BookingDaoImpl dao = bookingDao;
        // Acquires a query with one argument slot; it is released in finally together with the
        // cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookingdb WHERE id=?", 1);
        if (bookingId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookingId);
        }
        AppDatabase database = (AppDatabase_Impl) dao.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        BookingDb entity;
        try {
            // Every column index is resolved before reading, and getColumnIndexOrThrow throws if
            // the result lacks any of these columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int validityStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityStatus");
            int bookingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingDate");
            int expirationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            int zonesSequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zonesSequence");
            int priceClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceClass");
            int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int depStopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_id");
            int depStopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_name");
            int depStopLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_latitude");
            int depStopLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_longitude");
            int arrStopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_id");
            int arrStopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_name");
            int arrStopLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_latitude");
            int arrStopLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_longitude");
            int arrZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrZone_id");
            int arrZoneNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrZone_name");
            int viaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_id");
            int viaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_name");
            int viaManualSelectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_availableToManualSelection");
            int viaShortDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_shortDistanceAvailable");
            int adultsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_adults");
            int childrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_children");
            int pupilsOver14Index = CursorUtil.getColumnIndexOrThrow(cursor, "options_pupilsOver14");
            int pupilsUnder14Index = CursorUtil.getColumnIndexOrThrow(cursor, "options_pupilsUnder14");
            int connectionAdultsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_connectionAdults");
            int connectionChildrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_connectionChildren");
            int shortTripsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_shortTrips");
            int bikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_bikes");
            int nightAddonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_nightAddon");
            int firstClassAddonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_firstClassAddon");
            // Only the first row is read; an empty cursor gives a null entity and therefore a null
            // result.
            if (cursor.moveToFirst()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // StatusNames turns the stored status text into the int code that Ticket uses.
                int status = StatusNames.bookingStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                String validityValue = cursor.isNull(validityStatusIndex) ? null : cursor.getString(validityStatusIndex);
                int validityStatus;
                // The stored text maps to the codes used elsewhere in this class: ASSUMED_VALID to
                // 2, KNOWN_EXPIRED to 3, and any other text to 1.
                if (validityValue.equals("ASSUMED_VALID")) {
                    validityStatus = 2;
                } else if (validityValue.equals("KNOWN_EXPIRED")) {
                    validityStatus = 3;
                } else {
                    validityValue.equals("UNKNOWN");
                    validityStatus = 1;
                }
                // Both dates are stored as millisecond timestamps and rebuilt with new Date(long).
                Date bookingDate = new Date(cursor.getLong(bookingDateIndex));
                Date expirationDate = new Date(cursor.getLong(expirationDateIndex));
                // The zone sequence is kept in a single string column and parsed back into a list.
                List zonesSequence = ZoneSequenceParser.parseZones(cursor.isNull(zonesSequenceIndex) ? null : cursor.getString(zonesSequenceIndex));
                String priceClass = cursor.isNull(priceClassIndex) ? null : cursor.getString(priceClassIndex);
                String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);

                app.booking2.Stop depStop;
                // An embedded stop counts as absent only when all four of its columns are NULL. If
                // any of them is set, a Stop is built and any missing text field stays null.
                if (cursor.isNull(depStopIdIndex) && cursor.isNull(depStopNameIndex) && cursor.isNull(depStopLatitudeIndex) && cursor.isNull(depStopLongitudeIndex)) {
                    depStop = null;
                } else {
                    depStop = new app.booking2.Stop(
                            cursor.isNull(depStopIdIndex) ? null : cursor.getString(depStopIdIndex),
                            cursor.isNull(depStopNameIndex) ? null : cursor.getString(depStopNameIndex),
                            cursor.getDouble(depStopLatitudeIndex),
                            cursor.getDouble(depStopLongitudeIndex));
                }

                app.booking2.Stop arrStop;
                if (cursor.isNull(arrStopIdIndex) && cursor.isNull(arrStopNameIndex) && cursor.isNull(arrStopLatitudeIndex) && cursor.isNull(arrStopLongitudeIndex)) {
                    arrStop = null;
                } else {
                    arrStop = new app.booking2.Stop(
                            cursor.isNull(arrStopIdIndex) ? null : cursor.getString(arrStopIdIndex),
                            cursor.isNull(arrStopNameIndex) ? null : cursor.getString(arrStopNameIndex),
                            cursor.getDouble(arrStopLatitudeIndex),
                            cursor.getDouble(arrStopLongitudeIndex));
                }

                // The arrival zone follows the same rule, with its two columns.
                Zone arrZone;
                if (cursor.isNull(arrZoneIdIndex) && cursor.isNull(arrZoneNameIndex)) {
                    arrZone = null;
                } else {
                    arrZone = new Zone(
                            cursor.isNull(arrZoneIdIndex) ? null : cursor.getString(arrZoneIdIndex),
                            cursor.isNull(arrZoneNameIndex) ? null : cursor.getString(arrZoneNameIndex));
                }

                TripSegmentInfo via;
                // The two via flags are stored as integers, and any non-zero value reads as true.
                if (cursor.isNull(viaIdIndex) && cursor.isNull(viaNameIndex) && cursor.isNull(viaManualSelectionIndex) && cursor.isNull(viaShortDistanceIndex)) {
                    via = null;
                } else {
                    via = new TripSegmentInfo(
                            cursor.isNull(viaIdIndex) ? null : cursor.getString(viaIdIndex),
                            cursor.isNull(viaNameIndex) ? null : cursor.getString(viaNameIndex),
                            cursor.getInt(viaManualSelectionIndex) != 0,
                            cursor.getInt(viaShortDistanceIndex) != 0);
                }

                PassengerCounts options = new PassengerCounts(
                        cursor.getInt(adultsIndex),
                        cursor.getInt(childrenIndex),
                        cursor.getInt(pupilsOver14Index),
                        cursor.getInt(pupilsUnder14Index),
                        cursor.getInt(connectionAdultsIndex),
                        cursor.getInt(connectionChildrenIndex),
                        cursor.getInt(shortTripsIndex),
                        cursor.getInt(bikesIndex),
                        cursor.getInt(nightAddonIndex),
                        cursor.getInt(firstClassAddonIndex));

                entity = new BookingDb(id, status, validityStatus, depStop, arrStop, arrZone, via, options,
                        bookingDate, expirationDate, priceClass, zonesSequence, barcode);
            } else {
                entity = null;
            }
        } finally {
            // The cursor is closed and the query released before toBooking runs, so its extra DAO
            // lookups do not keep this cursor open.
            cursor.close();
            query.release();
        }
        return (entity != null) ? toBooking(entity) : null;
    }

    /**
     * Each stored stop or zone is first looked up by id in its own table, and the row's copy is
     * used only when that lookup returns null. For example, a departure stop whose id is not in
     * the stop table still comes back with its saved name and coordinates. Via, options, dates and
     * the remaining fields pass through unchanged.
     */
    public final Ticket toBooking(BookingDb entity) {
        Stop depStop = entity.depStop == null ? null : stopDao.findById(entity.depStop.id);
        if (depStop == null && entity.depStop != null) {
            depStop = new Stop(entity.depStop.id, entity.depStop.name, entity.depStop.latitude, entity.depStop.longitude);
        }

        Stop arrStop = entity.arrStop == null ? null : stopDao.findById(entity.arrStop.id);
        if (arrStop == null && entity.arrStop != null) {
            arrStop = new Stop(entity.arrStop.id, entity.arrStop.name, entity.arrStop.latitude, entity.arrStop.longitude);
        }

        // Zones are looked up through the server config DAO's getZone, with a FavoriteZone built
        // from the stored id and name as the fallback.
        FavoriteZone arrZone = entity.arrZone == null ? null : zoneDao.getZone(entity.arrZone.id);
        if (arrZone == null && entity.arrZone != null) {
            arrZone = new FavoriteZone(entity.arrZone.id, entity.arrZone.name);
        }

        return new Ticket(
                entity.id,
                entity.status,
                entity.validityStatus,
                depStop,
                arrStop,
                arrZone,
                entity.via,
                entity.options,
                entity.bookingDate,
                entity.expirationDate,
                entity.priceClass,
                entity.zonesSequence,
                entity.barcode);
    }

    /**
     * Throws IllegalArgumentException for a Ticket whose validFrom or validTo is null, before
     * anything is built; inside replaceAll this rolls back the whole write.
     */
    public static BookingDb toEntity(Ticket booking) {
        if (booking.validFrom == null || booking.validTo == null) {
            throw new IllegalArgumentException("Invalid booking trying to be persisted");
        }

        // Null stops stay null. Otherwise their id, name and coordinates are copied into the
        // stored types that findById later reads back from the depStop_ and arrStop_ columns.
        app.booking2.Stop depStop = (booking.fromStop == null) ? null :
                new app.booking2.Stop(
                        booking.fromStop.id,
                        booking.fromStop.name,
                        booking.fromStop.latitude,
                        booking.fromStop.longitude);

        app.booking2.Stop arrStop = (booking.toStop == null) ? null :
                new app.booking2.Stop(
                        booking.toStop.id,
                        booking.toStop.name,
                        booking.toStop.latitude,
                        booking.toStop.longitude);

        // The Ticket's route becomes the row's arrival zone, keeping only its id and name.
        Zone arrZone = (booking.route == null) ? null :
                new Zone(
                        booking.route.id,
                        booking.route.name);

        // Arguments follow BookingDb's constructor order, the same order findById uses when it
        // rebuilds an entity from a row.
        return new BookingDb(
                booking.id,
                booking.zoneCount,
                booking.durationDays,
                depStop,
                arrStop,
                arrZone,
                booking.passengerInfo,
                booking.passengerCounts,
                booking.validFrom,
                booking.validTo,
                booking.barCode,
                booking.legs,
                booking.ticketType);
    }

}
