/*
 * Mutable record of one ticket: stops, route, trip segment info, zone legs, passenger counts,
 * validity dates, bar code and type. copyFrom overwrites this ticket in place from another. It
 * keeps this ticket's id, durationDays and PassengerCounts object, and overwrites the counts
 * inside that object.
 */
package fare;

import trip.TripSegmentInfo;
import zones.FavoriteZone;
import stops.Stop;

import java.util.Date;
import java.util.List;

public final class Ticket {

    public final String id;
    public int zoneCount, durationDays;
    public List legs;
    public Stop fromStop;
    public Stop toStop;
    public FavoriteZone route;
    public TripSegmentInfo passengerInfo;

    /**
     * Because the field is final, copyFrom updates counts inside this object, and any other holder
     * of it sees the change.
     */
    public final PassengerCounts passengerCounts;

    public Date validFrom;
    public Date validTo;
    public String barCode;

    public String ticketType;

    public Ticket(String id, int zoneCount, int durationDays, Stop fromStop,
                  Stop toStop, FavoriteZone route, TripSegmentInfo passengerInfo, PassengerCounts passengerCounts,
                  Date validFrom, Date validTo, String barCode, List zones, String ticketType) {
        this.id = id;
        this.zoneCount = zoneCount;
        this.durationDays = durationDays;
        this.fromStop = fromStop;
        this.toStop = toStop;
        this.route = route;
        this.passengerInfo = passengerInfo;
        this.passengerCounts = passengerCounts;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.barCode = barCode;
        // The zones argument is kept as legs.
        this.legs = zones;
        this.ticketType = ticketType;
    }

    public final void copyFrom(Ticket other) {
        zoneCount = other.zoneCount;
        // Only references are copied, so after copyFrom both tickets share the same stops, Date
        // objects and legs list.
        fromStop = other.fromStop;
        toStop = other.toStop;
        route = other.route;
        passengerInfo = other.passengerInfo;

        // The ten integer counts are copied and passengerCounts.countsByType is cleared,
        // so an already built map is rebuilt from the new counts.
        PassengerCounts source = other.passengerCounts;
        PassengerCounts mutableCounts = passengerCounts;
        mutableCounts.adults = source.adults;
        mutableCounts.children = source.children;
        mutableCounts.schoolAbove14 = source.schoolAbove14;
        mutableCounts.schoolUnder14 = source.schoolUnder14;
        mutableCounts.connectionAdult = source.connectionAdult;
        mutableCounts.connectionChild = source.connectionChild;
        mutableCounts.shortTrip = source.shortTrip;
        mutableCounts.bike = source.bike;
        mutableCounts.nightAddon = source.nightAddon;
        mutableCounts.firstClass = source.firstClass;
        mutableCounts.countsByType = null;

        validFrom = other.validFrom;
        validTo = other.validTo;
        barCode = other.barCode;
        legs = other.legs;
        // ticketType is taken from the other ticket only when this ticket has none; an existing
        // type is kept.
        if (ticketType == null) {
            ticketType = other.ticketType;
        }
    }
}
