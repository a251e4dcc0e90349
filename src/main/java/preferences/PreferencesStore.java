package preferences;

import android.content.SharedPreferences;

import net.openid.appauth.AuthState;

import org.json.JSONException;

/**
 * Holds the project's AppAuth state, kept as JSON in the shared preferences, and whether the
 * sign-in session has expired.
 */
public final class PreferencesStore {
    public static final String KEY_AUTH_STATE = "authState";

    public final SharedPreferences preferences;
    public AuthState authState;
    public boolean sessionExpired;
    public final AccessToken token = new AccessToken();

    public PreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
        // Starts from an empty state, so a missing or unreadable entry still leaves a usable,
        // non-null authState.
        AuthState stored = new AuthState();
        String json = preferences.getString(KEY_AUTH_STATE, null);
        if (json != null) {
            try {
                stored = AuthState.jsonDeserialize(json);
            } catch (JSONException e) {
                // an unreadable state counts as not signed in
            }
        }
        this.authState = stored;
    }

    public final synchronized void save(AuthState authState) {
        this.authState = authState;
        // apply() writes to disk in the background; the preferences show the new value at once.
        this.preferences.edit().putString(KEY_AUTH_STATE, authState.jsonSerializeString()).apply();
    }

    /** The current access token, or null. */
    public final class AccessToken {
        public final String load() {
            // Reads authState on each call, so a later save() is seen through the same
            // AccessToken.
            return authState.getAccessToken();
        }
    }
}
