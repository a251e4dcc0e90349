/*
 * Holds one mutable SharedPreferences reference, null until a caller assigns it.
 */
package tripinfo.data;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public SharedPreferences preferences;

    public PreferencesHolder() {
    }
}
