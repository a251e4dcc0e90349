/*
 * Wraps two required string arguments, projectId and bookingSessionId, in a string-keyed map that
 * the getters, equals, hashCode and toString all read. fromBundle checks projectId first and then
 * bookingSessionId. A missing key or a null value for either throws IllegalArgumentException
 * before any instance is returned, so a bundle lacking both reports only projectId.
 */
package app.zalronor;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments of the ZalroNorFragment, read from the Bundle the fragment was started with.
 */
public final class ZalroNorFragmentArgs {

    /**
     * Public and mutable, so entries can change after fromBundle; a non-string value stored under
     * either key makes its getter throw ClassCastException.
     */
    public final HashMap<String, Object> values;

    /**
     * Starts empty, so until entries are put, both getters return null and toString shows null for
     * both.
     */
    public ZalroNorFragmentArgs() {
        values = new HashMap<>();
    }

    // Reads the required "projectId" and "bookingSessionId" arguments from the Bundle.
    public static ZalroNorFragmentArgs fromBundle(Bundle bundle) {
        ZalroNorFragmentArgs __result = new ZalroNorFragmentArgs();
        // Set before any read, so the bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(ZalroNorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String projectId;
            // getString returns null both for an explicit null and for a non-string value under
            // the key, and the check below rejects both cases.
            projectId = bundle.getString("projectId");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null " +
                                                   "but was passed a null value.");
            }
            __result.values.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does" +
                                               " not have an android:defaultValue");
        }
        if (bundle.containsKey("bookingSessionId")) {
            String bookingSessionId;
            bookingSessionId = bundle.getString("bookingSessionId");
            // The same rule as projectId: present but null or non-string is an error, not an
            // absent argument.
            if (bookingSessionId == null) {
                throw new IllegalArgumentException("Argument \"bookingSessionId\" is marked as non-null " +
                                                   "but was passed a null value.");
            }
            __result.values.put("bookingSessionId", bookingSessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"bookingSessionId\" is missing and" +
                                               " does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) values.get("projectId");
    }

    @SuppressWarnings("unchecked")
    public String getBookingSessionId() {
        return (String) values.get("bookingSessionId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ZalroNorFragmentArgs that = (ZalroNorFragmentArgs) object;
        // Key presence is compared first, so an entry mapped to null differs from a missing entry
        // even though the getters return null for both.
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) :
                that.getProjectId() != null) {
            return false;
        }
        if (values.containsKey("bookingSessionId") != that.values.containsKey("bookingSessionId")) {
            return false;
        }
        // noinspection SimplifiableIfStatement
        return getBookingSessionId() == null ? that.getBookingSessionId() == null :
               getBookingSessionId().equals(that.getBookingSessionId());

    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null values count as 0, so an empty instance hashes to 31 * (31 * 1 + 0) + 0 = 961, the
        // same as one holding both keys with null values.
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getBookingSessionId() != null ? getBookingSessionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For an empty instance this prints ZalroNorFragmentArgs{projectId=null,
        // bookingSessionId=null}.
        return "ZalroNorFragmentArgs{" + "projectId=" + getProjectId() + ", bookingSessionId=" +
               getBookingSessionId() + "}";
    }

}
