/*
 * Reads the ticket screen's two string arguments from a navigation Bundle into a map, failing fast
 * on any missing or null one, and hands them out through typed getters.
 */
package ticket;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the ticket screen: projectId and bookingId, both required and non-null.
 */
public final class TicketArgs {
    public final HashMap arguments = new HashMap();

    public static TicketArgs fromBundle(Bundle bundle) {
        TicketArgs result = new TicketArgs();
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(TicketArgs.class.getClassLoader());
        // Keys are checked in this order, so a bundle lacking both reports projectId first.
        for (String key : new String[]{"projectId", "bookingId"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
            String value = bundle.getString(key);
            if (value == null) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put(key, value);
        }
        return result;
    }

    public final String getProjectId() {
        return (String) arguments.get("projectId");
    }

    public final String getBookingId() {
        return (String) arguments.get("bookingId");
    }
}
