/*
 * Describes the navigation action from account-state verification to the SelsaNia screen. It
 * carries a required projectId and five optional strings: start stop, start zone, destination
 * stop, destination zone and via id. The constructor records projectId, getArguments turns the map
 * into the Bundle given to the destination, and the getters read the map as it is. Each optional
 * key missing from the map is written to the Bundle as the four-character text "null", so the
 * destination gets a non-null string while the matching getter here returns null. Equality and
 * hashing go through all six arguments in the same order.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.bratanix.android.bobapp.R;

import java.util.HashMap;

@SuppressWarnings("all")
public final class ActionAccountStateVerificationFragmentToSelsaNiaFragment implements NavDirections {
    /**
     * The map is public, so the optional strings are set by putting them here under their argument
     * names. Any value that is not a String makes the getters and getArguments throw
     * ClassCastException.
     */
    final public HashMap arguments = new HashMap();

    public ActionAccountStateVerificationFragmentToSelsaNiaFragment(String projectId) {
        // A null projectId fails with IllegalArgumentException, so the map starts with a non-null
        // id.
        if (projectId == null) {
            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("projectId", projectId);
    }

    @Override
    public int getActionId() {
        return R.id.action_AccountStateVerificationFragment_to_SelsaNiaFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // projectId has no default: it goes into the Bundle only while its key is in the map,
        // which the constructor ensures unless the entry is later removed from the public map.
        if (arguments.containsKey("projectId")) {
            String projectId = (String) arguments.get("projectId");
            __result.putString("projectId", projectId);
        }
        if (arguments.containsKey("requestedStartStop")) {
            // A key explicitly mapped to null is copied as a null string, unlike a missing key,
            // which gets the "null" text below.
            String requestedStartStop = (String) arguments.get("requestedStartStop");
            __result.putString("requestedStartStop", requestedStartStop);
        } else {
            // Example: with only projectId set, the Bundle holds six entries, and five of them are
            // the text "null". A reader of the Bundle must therefore compare with that text, not
            // with a null reference, to tell that a value was never set.
            __result.putString("requestedStartStop", "null");
        }
        if (arguments.containsKey("requestedStartZone")) {
            String requestedStartZone = (String) arguments.get("requestedStartZone");
            __result.putString("requestedStartZone", requestedStartZone);
        } else {
            __result.putString("requestedStartZone", "null");
        }
        if (arguments.containsKey("requestedDestinationStop")) {
            String requestedDestinationStop = (String) arguments.get("requestedDestinationStop");
            __result.putString("requestedDestinationStop", requestedDestinationStop);
        } else {
            __result.putString("requestedDestinationStop", "null");
        }
        if (arguments.containsKey("requestedDestinationZone")) {
            String requestedDestinationZone = (String) arguments.get("requestedDestinationZone");
            __result.putString("requestedDestinationZone", requestedDestinationZone);
        } else {
            __result.putString("requestedDestinationZone", "null");
        }
        if (arguments.containsKey("requestedViaId")) {
            String requestedViaId = (String) arguments.get("requestedViaId");
            __result.putString("requestedViaId", requestedViaId);
        } else {
            __result.putString("requestedViaId", "null");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    /**
     * Returns null when the key is missing, not the "null" text that getArguments writes in the
     * same case.
     */
    @SuppressWarnings("unchecked")
    public String getRequestedStartStop() {
        return (String) arguments.get("requestedStartStop");
    }

    @SuppressWarnings("unchecked")
    public String getRequestedStartZone() {
        return (String) arguments.get("requestedStartZone");
    }

    @SuppressWarnings("unchecked")
    public String getRequestedDestinationStop() {
        return (String) arguments.get("requestedDestinationStop");
    }

    @SuppressWarnings("unchecked")
    public String getRequestedDestinationZone() {
        return (String) arguments.get("requestedDestinationZone");
    }

    @SuppressWarnings("unchecked")
    public String getRequestedViaId() {
        return (String) arguments.get("requestedViaId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object){
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ActionAccountStateVerificationFragmentToSelsaNiaFragment that = (ActionAccountStateVerificationFragmentToSelsaNiaFragment) object;

        // Each argument is checked twice, first for key presence and then for value, so a key
        // mapped to null does not equal a missing key even though both getters return null.
        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestedStartStop") != that.arguments.containsKey("requestedStartStop")) {
            return false;
        }
        if (getRequestedStartStop() != null ? !getRequestedStartStop().equals(that.getRequestedStartStop()) : that.getRequestedStartStop() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestedStartZone") != that.arguments.containsKey("requestedStartZone")) {
            return false;
        }
        if (getRequestedStartZone() != null ? !getRequestedStartZone().equals(that.getRequestedStartZone()) : that.getRequestedStartZone() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestedDestinationStop") != that.arguments.containsKey("requestedDestinationStop")) {
            return false;
        }
        if (getRequestedDestinationStop() != null ? !getRequestedDestinationStop().equals(that.getRequestedDestinationStop()) : that.getRequestedDestinationStop() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestedDestinationZone") != that.arguments.containsKey("requestedDestinationZone")) {
            return false;
        }
        if (getRequestedDestinationZone() != null ? !getRequestedDestinationZone().equals(that.getRequestedDestinationZone()) : that.getRequestedDestinationZone() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestedViaId") != that.arguments.containsKey("requestedViaId")) {
            return false;
        }
        // The last value comparison gives the result directly, since every earlier mismatch has
        // already returned false.
        return getRequestedViaId() != null ? getRequestedViaId().equals(that.getRequestedViaId()) : that.getRequestedViaId() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies the running result by 31 and adds one argument's hash, or 0 for
        // null, so the order of arguments matters. Missing keys and keys mapped to null hash the
        // same, which is allowed because equals still tells them apart.
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getRequestedStartStop() != null ? getRequestedStartStop().hashCode() : 0);
        result = 31 * result + (getRequestedStartZone() != null ? getRequestedStartZone().hashCode() : 0);
        result = 31 * result + (getRequestedDestinationStop() != null ? getRequestedDestinationStop().hashCode() : 0);
        result = 31 * result + (getRequestedDestinationZone() != null ? getRequestedDestinationZone().hashCode() : 0);
        result = 31 * result + (getRequestedViaId() != null ? getRequestedViaId().hashCode() : 0);
        // The action id goes in last, after all six arguments.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Unset arguments print as null here, not as the "null" text that getArguments would
        // write, so the two cannot be told apart in this output.
        return "ActionAccountStateVerificationFragmentToSelsaNiaFragment(actionId=" + getActionId() + "){" +
                "projectId=" + getProjectId() +
                ", requestedStartStop=" + getRequestedStartStop() +
                ", requestedStartZone=" + getRequestedStartZone() +
                ", requestedDestinationStop=" + getRequestedDestinationStop() +
                ", requestedDestinationZone=" + getRequestedDestinationZone() +
                ", requestedViaId=" + getRequestedViaId() +
                "}";
    }
}
