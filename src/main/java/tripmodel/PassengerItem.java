package tripmodel;

/**
 * A via that the trip can be booked over.
 */
public final class PassengerItem {
    public final String id;
    public final String name;
    /**
     * Whether the trip over this via can be booked as a short trip.
     */
    public final boolean shortTripAvailable;

    public PassengerItem(String id, String name, boolean shortTripAvailable) {
        this.id = id;
        this.name = name;
        this.shortTripAvailable = shortTripAvailable;
    }
}
