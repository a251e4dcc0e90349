package prefs;

import android.content.SharedPreferences;

/**
 * The stored display options, such as the "don't show again" flags of the tips.
 */
public final class DisplayPreferences {
    /**
     * No constructor sets it; it stays null until assigned.
     */
    public SharedPreferences preferences;
}
