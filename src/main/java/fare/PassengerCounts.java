/*
 * Holds how many of each of ten passenger types a ticket covers and offers them as a map keyed by
 * PassengerType. toMap builds the map once and caches it in countsByType. Writing a count field
 * later does not change the map until countsByType is set back to null, as Ticket.copyFrom does.
 */
package fare;

import app.ticket.PassengerType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PassengerCounts {

	public int adults, children, schoolAbove14, schoolUnder14, connectionAdult, connectionChild, shortTrip, bike, nightAddon, firstClass;
	public HashMap countsByType;

	public PassengerCounts(int adults, int children, int schoolAbove14, int schoolUnder14, int connectionAdult, int connectionChild, int shortTrip, int bike, int nightAddon, int firstClass) {
		this.adults = adults;
		this.children = children;
		this.schoolAbove14 = schoolAbove14;
		this.schoolUnder14 = schoolUnder14;
		this.connectionAdult = connectionAdult;
		this.connectionChild = connectionChild;
		this.shortTrip = shortTrip;
		this.bike = bike;
		this.nightAddon = nightAddon;
		this.firstClass = firstClass;
	}

	public final Map toMap() {
		// Only positive counts become entries, so zero and negative counts are absent; if all
		// counts are zero, the map is empty.
		if (countsByType == null) {
			countsByType = new HashMap<>();

			if (adults > 0)
				countsByType.put(PassengerType.ADULT, (Object) adults);
			if (children > 0)
				countsByType.put(PassengerType.CHILD, (Object) children);
			if (schoolAbove14 > 0)
				countsByType.put(PassengerType.SCHOOL_ABOVE_14, (Object) schoolAbove14);
			if (schoolUnder14 > 0)
				countsByType.put(PassengerType.SCHOOL_UNDER_14, (Object) schoolUnder14);
			if (connectionAdult > 0)
				countsByType.put(PassengerType.CONNECTION_TICKET_ADULT, (Object) connectionAdult);
			if (connectionChild > 0)
				countsByType.put(PassengerType.CONNECTION_TICKET_CHILD, (Object) connectionChild);
			if (shortTrip > 0)
				countsByType.put(PassengerType.SHORT_TRIP, (Object) shortTrip);
			if (bike > 0)
				countsByType.put(PassengerType.BIKE, (Object) bike);
			if (nightAddon > 0)
				countsByType.put(PassengerType.NIGHT_ADDON, (Object) nightAddon);
			if (firstClass > 0)
				countsByType.put(PassengerType.FIRST_CLASS, (Object) firstClass);
		}

		return countsByType;
	}

	/**
	 * True when at least one present type has addon false; an empty map, or one holding only addon
	 * types, gives false.
	 */
	public final boolean hasChargeableType() {
		Set<PassengerType> set = toMap().keySet();

		for (PassengerType next : set)
			if (!next.addon) {
				return true;
			}
		return false;
	}

}
