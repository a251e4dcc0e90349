/*
 * Holds a booking history screen's single projectId argument in a public map that starts empty;
 * getProjectId returns null when the key is absent, and equals, hashCode and toString all read
 * that one key.
 */
package booking.history;

import java.util.HashMap;

public final class BookingHistoryFragmentArgs {
    public final HashMap arguments = new HashMap();

    public final String getProjectId() {
        return (String) this.arguments.get("projectId");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BookingHistoryFragmentArgs bookingHistoryFragmentArgs = (BookingHistoryFragmentArgs) obj;
        if (this.arguments.containsKey("projectId") != bookingHistoryFragmentArgs.arguments.containsKey("projectId")) {
            return false;
        }
        // Presence is compared before value, so an instance mapping projectId to null is unequal
        // to an empty one, even though both hash to 31.
        if (getProjectId() == null ? bookingHistoryFragmentArgs.getProjectId() == null : getProjectId().equals(bookingHistoryFragmentArgs.getProjectId())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return 31 + (getProjectId() != null ? getProjectId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BookingHistoryFragmentArgs{projectId=" + getProjectId() + "}";
    }
}
