/*
 * Describes the navigation from the settings screen to the account logon screen: a required
 * projectId plus an optional authorization result intent and two boolean flags, all kept in one
 * map. getArguments turns the map into a Bundle, filling in defaults for absent entries. equals,
 * hashCode and toString all work from the same map, and hashCode also mixes in the action id.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.bratanix.android.bobapp.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class SettingsToAccountLogonAction implements NavDirections {
    /**
     * Keyed by argument name; the constructor puts only projectId, so the intent and both flags
     * are absent unless added to this map.
     */
    public final HashMap values = new HashMap();

    public SettingsToAccountLogonAction(String projectId) {
        if (projectId != null) {
            this.values.put("projectId", projectId);
            return;
        }
        // A null project id is rejected at construction.
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        // The same id is also used in hashCode and toString.
        return R.id.action_settingsFragment_to_accountLogonFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("projectId")) {
            bundle.putString("projectId", (String) this.values.get("projectId"));
        }
        if (this.values.containsKey("authorizationResultIntent")) {
            Intent intent = (Intent) this.values.get("authorizationResultIntent");
            // Intent implements Parcelable, so the intent, null included, is stored with
            // putParcelable.
            if (Parcelable.class.isAssignableFrom(Intent.class) || intent == null) {
                bundle.putParcelable("authorizationResultIntent", (Parcelable) Parcelable.class.cast(intent));
            } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                bundle.putSerializable("authorizationResultIntent", (Serializable) Serializable.class.cast(intent));
            } else {
                throw new UnsupportedOperationException(Intent.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // An absent intent still writes the key with a null value, so the key is present in
            // the bundle even when no intent was given.
            bundle.putSerializable("authorizationResultIntent", null);
        }
        if (this.values.containsKey("loginProcessUserCancelled")) {
            // The stored value must be a non-null Boolean; anything else fails while casting or
            // unboxing.
            bundle.putBoolean("loginProcessUserCancelled", ((Boolean) this.values.get("loginProcessUserCancelled")).booleanValue());
        } else {
            // Absent flags are written as false, so the receiver always finds both flags.
            bundle.putBoolean("loginProcessUserCancelled", false);
        }
        if (this.values.containsKey("userJustLoggedOut")) {
            bundle.putBoolean("userJustLoggedOut", ((Boolean) this.values.get("userJustLoggedOut")).booleanValue());
        } else {
            bundle.putBoolean("userJustLoggedOut", false);
        }
        return bundle;
    }

    /**
     * Returns null both when no intent was put and when null was stored.
     */
    public final Intent getAuthorizationResultIntent() {
        return (Intent) this.values.get("authorizationResultIntent");
    }

    /**
     * Reads false while the flag is unset, the same default that getArguments() writes.
     */
    public final boolean isLoginProcessUserCancelled() {
        return Boolean.TRUE.equals(this.values.get("loginProcessUserCancelled"));
    }

    public final String getProjectId() {
        return (String) this.values.get("projectId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SettingsToAccountLogonAction.class != object.getClass()) {
            return false;
        }
        SettingsToAccountLogonAction settingsToAccountLogonAction = (SettingsToAccountLogonAction) object;
        // Each entry is compared first by presence in the map, then by value, so a key stored with
        // null differs from a missing key.
        if (this.values.containsKey("projectId") != settingsToAccountLogonAction.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() == null ? settingsToAccountLogonAction.getProjectId() != null : !getProjectId().equals(settingsToAccountLogonAction.getProjectId())) {
            return false;
        }
        if (this.values.containsKey("authorizationResultIntent") != settingsToAccountLogonAction.values.containsKey("authorizationResultIntent")) {
            return false;
        }
        if (getAuthorizationResultIntent() == null ? settingsToAccountLogonAction.getAuthorizationResultIntent() != null : !getAuthorizationResultIntent().equals(settingsToAccountLogonAction.getAuthorizationResultIntent())) {
            return false;
        }
        // This comparison reads the flags through the getters, so an unset flag counts as false
        // once presence matches.
        if (this.values.containsKey("loginProcessUserCancelled") != settingsToAccountLogonAction.values.containsKey("loginProcessUserCancelled") || isLoginProcessUserCancelled() != settingsToAccountLogonAction.isLoginProcessUserCancelled() || this.values.containsKey("userJustLoggedOut") != settingsToAccountLogonAction.values.containsKey("userJustLoggedOut") || isUserJustLoggedOut() != settingsToAccountLogonAction.isUserJustLoggedOut()) {
            return false;
        }
        return true;
    }

    /**
     * Reads false while the flag is unset, like isLoginProcessUserCancelled.
     */
    public final boolean isUserJustLoggedOut() {
        return Boolean.TRUE.equals(this.values.get("userJustLoggedOut"));
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, with false counted as 0 and true as 1. The
        // flags are read through the getters, so an unset flag counts as false.
        int hashCode = (((((((31 + (getProjectId() != null ? getProjectId().hashCode() : 0)) * 31) + (getAuthorizationResultIntent() != null ? getAuthorizationResultIntent().hashCode() : 0)) * 31) + (isLoginProcessUserCancelled() ? 1 : 0)) * 31) + (isUserJustLoggedOut() ? 1 : 0)) * 31;
        // With a projectId whose hash is 0, no intent and both flags false, the sum here is 31^5 =
        // 28629151 before the action id is added; the int arithmetic wraps on overflow.
        return hashCode + R.id.action_settingsFragment_to_accountLogonFragment;
    }

    @Override
    public final String toString() {
        // Also reads both flags; an unset flag is shown as false.
        return "ActionSettingsFragmentToAccountLogonFragment(actionId=" + R.id.action_settingsFragment_to_accountLogonFragment + "){projectId=" + getProjectId() + ", authorizationResultIntent=" + getAuthorizationResultIntent() + ", loginProcessUserCancelled=" + isLoginProcessUserCancelled() + ", userJustLoggedOut=" + isUserJustLoggedOut() + "}";
    }
}
