/*
 * Value holder for one via of a trip: its id and display name, and two flags fixed at
 * construction, one for manual selection and one for short-distance use.
 */
package trip;

/**
 * A via of a trip as the server names it.
 */
public final class TripSegmentInfo {
    public final String id;
    public final String name;
    public final boolean availableToManualSelection;
    public final boolean shortDistanceAvailable;

    public TripSegmentInfo(String id, String name, boolean availableToManualSelection, boolean shortDistanceAvailable) {
        this.id = id;
        this.name = name;
        this.availableToManualSelection = availableToManualSelection;
        this.shortDistanceAvailable = shortDistanceAvailable;
    }
}
