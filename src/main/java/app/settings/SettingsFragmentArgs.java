/*
 * Reads the settings screen's required navigation argument, a non-null projectId, from a Bundle,
 * and gives value-based equality, hashing and a readable string over it.
 */
package app.settings;

import android.os.Bundle;

import java.util.HashMap;

public final class SettingsFragmentArgs {
    public final HashMap values = new HashMap();

    /**
     * Fails fast: a missing key and a present key holding null both throw IllegalArgumentException
     * with different messages, so a returned instance always holds a projectId.
     */
    public static SettingsFragmentArgs fromBundle(Bundle bundle) {
        SettingsFragmentArgs settingsFragmentArgs = new SettingsFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String string = bundle.getString("projectId");
            if (string != null) {
                settingsFragmentArgs.values.put("projectId", string);
                return settingsFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }

    public final String getProjectId() {
        return (String) this.values.get("projectId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SettingsFragmentArgs.class != object.getClass()) {
            return false;
        }
        SettingsFragmentArgs settingsFragmentArgs = (SettingsFragmentArgs) object;
        if (this.values.containsKey("projectId") != settingsFragmentArgs.values.containsKey("projectId")) {
            return false;
        }
        return getProjectId() != null ? getProjectId().equals(settingsFragmentArgs.getProjectId()) : settingsFragmentArgs.getProjectId() == null;
    }

    @Override
    public final int hashCode() {
        // Only projectId is hashed: an instance without it hashes to 31, one with it to 31 plus
        // the string's hash.
        return 31 + (getProjectId() != null ? getProjectId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SettingsFragmentArgs{projectId=" + getProjectId() + "}";
    }
}
