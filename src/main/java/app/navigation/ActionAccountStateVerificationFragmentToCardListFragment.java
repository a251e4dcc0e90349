/*
 * Describes the navigation action from account-state verification to the card list, with a
 * required projectId and an optional contextCardReselection. The constructor stores projectId,
 * getArguments copies the map into the Bundle the navigation library hands to the destination, and
 * the getters read the map directly. An unset reason is filled in as FIRST_ASSIGNMENT only in the
 * Bundle, so getContextCardReselection still returns null for it. Equality checks key presence and
 * value for both arguments, and the hash also mixes in the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("all")
public final class ActionAccountStateVerificationFragmentToCardListFragment implements NavDirections {
    /**
     * The map is public and mutable, so contextCardReselection can only be set by writing to it
     * directly. Stored values must match the types the getters cast to, or reading them throws
     * ClassCastException.
     */
    final public HashMap arguments = new HashMap();

    public ActionAccountStateVerificationFragmentToCardListFragment(String projectId) {
        // A null projectId fails here with IllegalArgumentException, so an action built by this
        // constructor starts with a non-null id in its map.
        if (projectId == null) {
            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("projectId", projectId);
    }

    @Override
    public int getActionId() {
        return R.id.action_AccountStateVerificationFragment_to_CardListFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("projectId")) {
            String projectId = (String) arguments.get("projectId");
            __result.putString("projectId", projectId);
        }
        if (arguments.containsKey("contextCardReselection")) {
            ReasonForCardSelection contextCardReselection = (ReasonForCardSelection) arguments.get("contextCardReselection");
            // The class check chooses how the value is stored: as a Parcelable if the type
            // implements Parcelable, otherwise as a Serializable, and otherwise the method throws.
            // A stored null always takes the Parcelable path and is put as null.
            if (Parcelable.class.isAssignableFrom(ReasonForCardSelection.class) || contextCardReselection == null) {
                __result.putParcelable("contextCardReselection", (Parcelable) Parcelable.class.cast(contextCardReselection));
            } else if (Serializable.class.isAssignableFrom(ReasonForCardSelection.class)) {
                __result.putSerializable("contextCardReselection", (Serializable) Serializable.class.cast(contextCardReselection));
            } else {
                throw new UnsupportedOperationException(ReasonForCardSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no reason set, the Bundle still receives a value under this key, so the
            // destination sees FIRST_ASSIGNMENT rather than an absent entry.
            __result.putSerializable("contextCardReselection", ReasonForCardSelection.FIRST_ASSIGNMENT);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    @SuppressWarnings("unchecked")
    public ReasonForCardSelection getContextCardReselection() {
        return (ReasonForCardSelection) arguments.get("contextCardReselection");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object){
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ActionAccountStateVerificationFragmentToCardListFragment that = (ActionAccountStateVerificationFragmentToCardListFragment) object;

        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        // Values are compared only after the presence check, so two actions with equal ids but
        // different key sets are already unequal at that point.
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
            return false;
        }
        if (this.arguments.containsKey("contextCardReselection") != that.arguments.containsKey("contextCardReselection")) {
            return false;
        }
        return getContextCardReselection() != null ? getContextCardReselection().equals(that.getContextCardReselection()) : that.getContextCardReselection() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getContextCardReselection() != null ? getContextCardReselection().hashCode() : 0);
        // Worked example: with only projectId set and hash h, the result is 31 * (31 * (31 + h) +
        // 0) + the action id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionAccountStateVerificationFragmentToCardListFragment(actionId=" + getActionId() + "){" +
                "projectId=" + getProjectId() +
                ", contextCardReselection=" + getContextCardReselection() +
                "}";
    }
}
