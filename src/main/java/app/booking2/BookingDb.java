/*
 * Holds one stored booking as plain fields, in the shape BookingDaoImpl builds from a cursor row
 * and BookingInsertAdapter flattens back into columns. Nested Stop, Zone and via objects may be
 * null, which is stored as NULL in all of their columns.
 */
package app.booking2;

import java.util.Date;
import java.util.List;

import trip.TripSegmentInfo;

import fare.PassengerCounts;

import zones.FavoriteZone;

public final class BookingDb {
    public final Stop arrStop;
    public final Zone arrZone;
    public final String barcode;
    public final Date bookingDate;
    public final Stop depStop;
    public final Date expirationDate;
    public final String id;
    public final PassengerCounts options;
    public final String priceClass;
    public final int status;
    public final TripSegmentInfo via;
    public final List<FavoriteZone> zonesSequence;
    /**
     * The only non-final field, so validity can change after construction; it uses codes 1 to 3 as
     * mapped when read.
     */
    public int validityStatus;

    public BookingDb(String id, int status, int validityStatus, Stop depStop, Stop arrStop, Zone arrZone, TripSegmentInfo via, PassengerCounts options, Date bookingDate, Date expirationDate, String priceClass, List<FavoriteZone> zonesSequence, String barcode) {
        this.id = id;
        this.status = status;
        this.validityStatus = validityStatus;
        this.depStop = depStop;
        this.arrStop = arrStop;
        this.arrZone = arrZone;
        this.via = via;
        this.options = options;
        this.bookingDate = bookingDate;
        this.expirationDate = expirationDate;
        this.priceClass = priceClass;
        this.zonesSequence = zonesSequence;
        this.barcode = barcode;
    }
}
