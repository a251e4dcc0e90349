package app.booking2;

import com.google.gson.Gson;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.List;

import s0.j_2;

import status.StatusNames;

import trip.TripSegmentInfo;

import fare.PassengerCounts;

import n0.d_2;

/**
 * Binds one BookingDb into the INSERT statement; parameter indexes are 1-based and must match the
 * column order in l().
 */
public final class BookingInsertAdapter extends d_2 {
    public final BookingDaoImpl dao;

    public BookingInsertAdapter(BookingDaoImpl dao, AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String l() {
        // OR REPLACE means a row with an existing id is overwritten rather than rejected, so
        // re-inserting a booking updates it.
        return "INSERT OR REPLACE INTO `BookingDb` (`id`,`status`,`validityStatus`,`bookingDate`,`expirationDate`,`zonesSequence`,`priceClass`,`barcode`,`depStop_id`,`depStop_name`,`depStop_latitude`,`depStop_longitude`,`arrStop_id`,`arrStop_name`,`arrStop_latitude`,`arrStop_longitude`,`arrZone_id`,`arrZone_name`,`via_id`,`via_name`,`via_availableToManualSelection`,`via_shortDistanceAvailable`,`options_adults`,`options_children`,`options_pupilsOver14`,`options_pupilsUnder14`,`options_connectionAdults`,`options_connectionChildren`,`options_shortTrips`,`options_bikes`,`options_nightAddon`,`options_firstClassAddon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void q(j_2 statement, Object entity) {
        BookingDb booking = (BookingDb) entity;
        String statusName;
        String id = booking.id;
        if (id == null) {
            statement.C(1);
        } else {
            statement.o(1, id);
        }
        // Only status values 1 to 4 are stored; any other value throws a NullPointerException here
        // and the row is not written.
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
        statement.o(2, statusName);
        // Validity is stored as its name, so reads must compare against the same strings.
        statement.o(3, StatusNames.toName(booking.validityStatus));
        Long expirationTime = null;
        // Dates are stored as epoch milliseconds; a null date becomes SQL NULL.
        Long bookingTime = booking.bookingDate == null ? null : Long.valueOf(booking.bookingDate.getTime());
        if (bookingTime == null) {
            statement.C(4);
        } else {
            statement.q(4, bookingTime.longValue());
        }
        if (booking.expirationDate != null) {
            expirationTime = Long.valueOf(booking.expirationDate.getTime());
        }
        if (expirationTime == null) {
            statement.C(5);
        } else {
            statement.q(5, expirationTime.longValue());
        }
        Object typeConverter = this.dao.rootNode;
        List zones = booking.zonesSequence;
        String zonesJson = null;
        if (zones != null) {
            // The zone list is stored as one JSON text column; a null list stays NULL rather than
            // becoming "[]".
            zonesJson = new Gson().toJson(zones, new ZoneListTypeToken().b);
        }
        if (zonesJson == null) {
            statement.C(6);
        } else {
            statement.o(6, zonesJson);
        }
        String priceClass = booking.priceClass;
        if (priceClass == null) {
            statement.C(7);
        } else {
            statement.o(7, priceClass);
        }
        String barcode = booking.barcode;
        if (barcode == null) {
            statement.C(8);
        } else {
            statement.o(8, barcode);
        }
        // A missing stop writes NULL in all four of its columns, which the reader treats as "no
        // stop".
        Stop fromStop = booking.depStop;
        if (fromStop != null) {
            String fromStopId = fromStop.id;
            if (fromStopId == null) {
                statement.C(9);
            } else {
                statement.o(9, fromStopId);
            }
            String fromStopName = fromStop.name;
            if (fromStopName == null) {
                statement.C(10);
            } else {
                statement.o(10, fromStopName);
            }
            // Coordinates are primitives, so a present stop always has non-null latitude and
            // longitude.
            statement.E(11, fromStop.latitude);
            statement.E(12, fromStop.longitude);
        } else {
            statement.C(9);
            statement.C(10);
            statement.C(11);
            statement.C(12);
        }
        Stop arrivalStop = booking.arrStop;
        if (arrivalStop != null) {
            String arrivalStopId = arrivalStop.id;
            if (arrivalStopId == null) {
                statement.C(13);
            } else {
                statement.o(13, arrivalStopId);
            }
            String arrivalStopName = arrivalStop.name;
            if (arrivalStopName == null) {
                statement.C(14);
            } else {
                statement.o(14, arrivalStopName);
            }
            statement.E(15, arrivalStop.latitude);
            statement.E(16, arrivalStop.longitude);
        } else {
            statement.C(13);
            statement.C(14);
            statement.C(15);
            statement.C(16);
        }
        Zone arrZone = booking.arrZone;
        if (arrZone != null) {
            String arrZoneId = arrZone.id;
            if (arrZoneId == null) {
                statement.C(17);
            } else {
                statement.o(17, arrZoneId);
            }
            String arrZoneName = arrZone.name;
            if (arrZoneName == null) {
                statement.C(18);
            } else {
                statement.o(18, arrZoneName);
            }
        } else {
            statement.C(17);
            statement.C(18);
        }
        TripSegmentInfo via = booking.via;
        if (via != null) {
            String viaId = via.id;
            if (viaId == null) {
                statement.C(19);
            } else {
                statement.o(19, viaId);
            }
            String viaName = via.name;
            if (viaName == null) {
                statement.C(20);
            } else {
                statement.o(20, viaName);
            }
            // Booleans are stored as 1 or 0.
            statement.q(21, via.availableToManualSelection ? 1 : 0);
            statement.q(22, via.shortDistanceAvailable ? 1 : 0);
        } else {
            statement.C(19);
            statement.C(20);
            statement.C(21);
            statement.C(22);
        }
        // A missing options object writes ten NULLs; reading those back with getInt gives zero
        // counts.
        PassengerCounts options = booking.options;
        if (options != null) {
            statement.q(23, options.adults);
            statement.q(24, options.children);
            statement.q(25, options.schoolAbove14);
            statement.q(26, options.schoolUnder14);
            statement.q(27, options.connectionAdult);
            statement.q(28, options.connectionChild);
            statement.q(29, options.shortTrip);
            statement.q(30, options.bike);
            statement.q(31, options.nightAddon);
            statement.q(32, options.firstClass);
            // Returning here skips the NULL bindings below, which apply only when options is
            // absent.
            return;
        }
        statement.C(23);
        statement.C(24);
        statement.C(25);
        statement.C(26);
        statement.C(27);
        statement.C(28);
        statement.C(29);
        statement.C(30);
        statement.C(31);
        statement.C(32);
    }
}
