package app.booking2;

/**
 * Stored as the depStop_* and arrStop_* columns of a booking.
 */
public final class Stop {
    public final String id;
    public final String name;
    public final double latitude;
    public final double longitude;

    /**
     * Coordinates are stored as given, with no range check.
     */
    public Stop(String id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
