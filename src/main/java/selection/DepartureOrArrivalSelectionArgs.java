/*
 * Holds the projectId and fenlaVan navigation arguments in a map, with typed getters and
 * value-based equals, hashCode and toString. fromBundle is the checked entry point: it copies both
 * keys from a Bundle and throws IllegalArgumentException when either key is absent or projectId is
 * null.
 */
package selection;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Navigation arguments kept in a map. fromBundle requires both keys, so instances built there
 * always hold a non-null projectId and a fenlaVan.
 */
public final class DepartureOrArrivalSelectionArgs {

    /**
     * Keys are "projectId" and "fenlaVan"; an instance from the no-argument constructor starts
     * empty.
     */
    public final HashMap<String, Object> values;


    public DepartureOrArrivalSelectionArgs() {
        values = new HashMap<>();
    }

    @NonNull
    public static DepartureOrArrivalSelectionArgs fromBundle(@NonNull Bundle bundle) {
        DepartureOrArrivalSelectionArgs result =
                new DepartureOrArrivalSelectionArgs();
        // The class loader is set before any value is read so the Bundle unparcels its contents
        // with this app's loader.
        bundle.setClassLoader(DepartureOrArrivalSelectionArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String projectId = bundle.getString("projectId");
            // A key that is present but holds null is rejected just like a missing one.
            if (projectId == null) {
                throw
                        new IllegalArgumentException
                                ("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            result.values.put("projectId", projectId);
        } else {
            throw
                    new IllegalArgumentException
                            ("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fenlaVan")) {
            boolean fenlaVan = bundle.getBoolean("fenlaVan");
            result.values.put("fenlaVan", fenlaVan);
        } else {
            throw
                    new IllegalArgumentException
                            ("Required argument \"fenlaVan\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public final boolean getFenlaVan() {
        // Unboxing a missing entry throws NullPointerException. equals, hashCode and toString all
        // call this getter, so they throw too on an instance without fenlaVan.
        return (Boolean) values.get("fenlaVan");
    }

    public final String getProjectId() {
        return (String) values.get("projectId");
    }

    @Override
    public final boolean equals(Object object) {

        if (this == object)
            return true;

        if (object != null && this.getClass() == object.getClass()) {
            DepartureOrArrivalSelectionArgs that = (DepartureOrArrivalSelectionArgs) object;


            // Checking key presence first lets a missing key and a stored null compare as
            // different.
            if (this.values.containsKey("projectId") != that.values.containsKey("projectId")) {
                return false;
            }
            if (this.getProjectId() != null ? !this.getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
                return false;
            }
            if (this.values.containsKey("fenlaVan") != that.values.containsKey("fenlaVan")) {
                return false;
            }
            return this.getFenlaVan() == that.getFenlaVan();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: null projectId and fenlaVan true give 31 * (31 * 1 + 0) + 1 = 962.
        result = 31 * result + (this.getProjectId() != null ? this.getProjectId().hashCode() : 0);
        result = 31 * result + (this.getFenlaVan() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "DepartureOrArrivalSelectionFragmentArgs{"
                + "projectId="
                + this.getProjectId()
                + ", fenlaVan="
                + this.getFenlaVan()
                + "}";
    }
}
