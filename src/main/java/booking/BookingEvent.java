package booking;

/**
 * One row of a stop or zone list: type 1 is a stop, type 2 a zone; favoriteOrder is the
 * favourite rank, 0 when the entry is no favourite.
 */
public class BookingEvent {
    public final String id;
    public final String name;
    public final int type;
    /**
     * Mutable and 0 until it is set, so every entry starts as no favourite.
     */
    public int favoriteOrder;

    public BookingEvent(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
