/*
 * Describes the navigation action from project initialization to account logon, with a required
 * projectId, an optional authorization result Intent and two boolean flags. getArguments builds
 * the destination's Bundle from the map. When they were never set, it writes false for each flag
 * and a null entry for the Intent, and the getters apply the same defaults. Equality compares key
 * presence and then value for each argument in turn, and the hash mixes in each value and the
 * action id.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.bratanix.android.bobapp.R;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("all")
public final class ActionProjectInitializationFragmentToAccountLogonFragment implements NavDirections {
    /**
     * Stored values must match the getter casts: an Intent for authorizationResultIntent and a
     * Boolean for each of the two flags.
     */
    final public HashMap arguments = new HashMap();

    public ActionProjectInitializationFragmentToAccountLogonFragment(String projectId) {
        // A null projectId is rejected with IllegalArgumentException, so a new action always has a
        // projectId for the Bundle.
        if (projectId == null) {
            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("projectId", projectId);
    }

    @Override
    public int getActionId() {
        return R.id.action_projectInitializationFragment_to_AccountLogonFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("projectId")) {
            String projectId = (String) arguments.get("projectId");
            __result.putString("projectId", projectId);
        }
        if (arguments.containsKey("authorizationResultIntent")) {
            Intent authorizationResultIntent = (Intent) arguments.get("authorizationResultIntent");
            // Intent implements Parcelable on Android, so this branch is always taken, a stored
            // null included, and the Serializable and exception branches are not reached for this
            // type.
            if (Parcelable.class.isAssignableFrom(Intent.class) || authorizationResultIntent == null) {
                __result.putParcelable("authorizationResultIntent", (Parcelable) Parcelable.class.cast(authorizationResultIntent));
            } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                __result.putSerializable("authorizationResultIntent", (Serializable) Serializable.class.cast(authorizationResultIntent));
            } else {
                throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no Intent set, null is still stored under the key, so the Bundle contains the
            // key with an empty value rather than lacking it.
            __result.putSerializable("authorizationResultIntent", null);
        }
        if (arguments.containsKey("loginProcessUserCancelled")) {
            // Unboxing means a key mapped to null throws NullPointerException here, and a value
            // that is not a Boolean throws ClassCastException.
            boolean loginProcessUserCancelled = (boolean) arguments.get("loginProcessUserCancelled");
            __result.putBoolean("loginProcessUserCancelled", loginProcessUserCancelled);
        } else {
            __result.putBoolean("loginProcessUserCancelled", false);
        }
        if (arguments.containsKey("userJustLoggedOut")) {
            boolean userJustLoggedOut = (boolean) arguments.get("userJustLoggedOut");
            __result.putBoolean("userJustLoggedOut", userJustLoggedOut);
        } else {
            __result.putBoolean("userJustLoggedOut", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    @SuppressWarnings("unchecked")
    public Intent getAuthorizationResultIntent() {
        return (Intent) arguments.get("authorizationResultIntent");
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginProcessUserCancelled() {
        // An unset flag reads as false, the same default that getArguments writes to the Bundle.
        return Boolean.TRUE.equals(arguments.get("loginProcessUserCancelled"));
    }

    @SuppressWarnings("unchecked")
    public boolean getUserJustLoggedOut() {
        // Same default as the getter above: userJustLoggedOut reads as false when it was never set.
        return Boolean.TRUE.equals(arguments.get("userJustLoggedOut"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object){
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ActionProjectInitializationFragmentToAccountLogonFragment that = (ActionProjectInitializationFragmentToAccountLogonFragment) object;

        // Example for the flags: an action whose flag is set to false does not equal one that
        // never set it, because the presence check fails before the values are compared.
        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
            return false;
        }
        if (this.arguments.containsKey("authorizationResultIntent") != that.arguments.containsKey("authorizationResultIntent")) {
            return false;
        }
        // Intent values are compared with Intent's own equals.
        if (getAuthorizationResultIntent() != null ? !getAuthorizationResultIntent().equals(that.getAuthorizationResultIntent()) : that.getAuthorizationResultIntent() != null) {
            return false;
        }
        if (this.arguments.containsKey("loginProcessUserCancelled") != that.arguments.containsKey("loginProcessUserCancelled")) {
            return false;
        }
        // The flags are compared as primitives, and this line is reached even when both sides lack
        // the key, in which case both sides read as false.
        if (getLoginProcessUserCancelled() != that.getLoginProcessUserCancelled()) {
            return false;
        }
        if (this.arguments.containsKey("userJustLoggedOut") != that.arguments.containsKey("userJustLoggedOut")) {
            return false;
        }
        if (getUserJustLoggedOut() != that.getUserJustLoggedOut()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getAuthorizationResultIntent() != null ? getAuthorizationResultIntent().hashCode() : 0);
        // Each flag adds 1 when true and 0 when false, so an unset flag and an explicit false flag
        // hash the same, while equals still separates them by key presence.
        result = 31 * result + (getLoginProcessUserCancelled() ? 1 : 0);
        result = 31 * result + (getUserJustLoggedOut() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Unset flags print as false, so this output cannot tell them apart from flags explicitly
        // set to false.
        return "ActionProjectInitializationFragmentToAccountLogonFragment(actionId=" + getActionId() + "){" +
                "projectId=" + getProjectId() +
                ", authorizationResultIntent=" + getAuthorizationResultIntent() +
                ", loginProcessUserCancelled=" + getLoginProcessUserCancelled() +
                ", userJustLoggedOut=" + getUserJustLoggedOut() +
                "}";
    }
}
