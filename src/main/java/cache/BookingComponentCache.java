package cache;

import java.util.HashMap;

/**
 * The BookingComponent of each opened booking, by booking id.
 */
public final class BookingComponentCache {
    /**
     * HashMap is not synchronized, so concurrent writers need outside locking.
     */
    public final HashMap components = new HashMap();
}
