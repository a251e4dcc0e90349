/*
 * Describes one navigation action from the card list, giving its action id and a Bundle of
 * arguments. The constructor stores a required projectId, and the five requested* keys exist only
 * if entries are put into the public arguments map. getArguments writes every key and uses the
 * string "null" for any absent requested* entry. The getters read the map itself, so they return
 * Java null for those same absent entries. equals, hashCode and toString read the same six
 * getters, and hashCode also folds in the action id.
 */
package cardselection.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bratanix.android.bobapp.R;

import java.util.HashMap;

@SuppressWarnings("uncheck")
public final class CardListToSelsaNiaDirections implements NavDirections {
  /**
   * The constructor puts only projectId; the other five keys are present only when a caller adds
   * them to this public map.
   */
  public final HashMap arguments = new HashMap();

  public CardListToSelsaNiaDirections(@NonNull String projectId) {
    // Checked at run time because the NonNull annotation alone does not stop a null argument.
    if (projectId == null) {
      throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("projectId", projectId);
  }

  /**
   * Builds a new Bundle on each call from the map's current contents.
   */
  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // True unless projectId was removed from the map, since the constructor always stores it.
    if (arguments.containsKey("projectId")) {
      String projectId = (String) arguments.get("projectId");
      __result.putString("projectId", projectId);
    }
    if (arguments.containsKey("requestedStartStop")) {
      String requestedStartStop = (String) arguments.get("requestedStartStop");
      __result.putString("requestedStartStop", requestedStartStop);
    } else {
      // An absent entry becomes the text "null", not a null value, so the receiving side sees a
      // string rather than a missing argument.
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

  @Override
  public int getActionId() {
    // Fixed for every instance; it also enters hashCode and toString.
    return R.id.action_cardListFragment_to_selsaNiaFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProjectId() {
    return (String) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestedStartStop() {
    // Returns null when the key was never put, even though getArguments sends the text "null" for
    // it.
    return (String) arguments.get("requestedStartStop");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestedStartZone() {
    return (String) arguments.get("requestedStartZone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestedDestinationStop() {
    return (String) arguments.get("requestedDestinationStop");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestedDestinationZone() {
    return (String) arguments.get("requestedDestinationZone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestedViaId() {
    return (String) arguments.get("requestedViaId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Uses getClass equality rather than instanceof, so only this exact class can compare equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CardListToSelsaNiaDirections that = (CardListToSelsaNiaDirections) object;
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    // Presence is compared before the value for each key, so an absent key and one mapped to null
    // are not equal.
    if (arguments.containsKey("requestedStartStop") != that.arguments.containsKey("requestedStartStop")) {
      return false;
    }
    if (getRequestedStartStop() != null ? !getRequestedStartStop().equals(that.getRequestedStartStop()) : that.getRequestedStartStop() != null) {
      return false;
    }
    if (arguments.containsKey("requestedStartZone") != that.arguments.containsKey("requestedStartZone")) {
      return false;
    }
    if (getRequestedStartZone() != null ? !getRequestedStartZone().equals(that.getRequestedStartZone()) : that.getRequestedStartZone() != null) {
      return false;
    }
    if (arguments.containsKey("requestedDestinationStop") != that.arguments.containsKey("requestedDestinationStop")) {
      return false;
    }
    if (getRequestedDestinationStop() != null ? !getRequestedDestinationStop().equals(that.getRequestedDestinationStop()) : that.getRequestedDestinationStop() != null) {
      return false;
    }
    if (arguments.containsKey("requestedDestinationZone") != that.arguments.containsKey("requestedDestinationZone")) {
      return false;
    }
    if (getRequestedDestinationZone() != null ? !getRequestedDestinationZone().equals(that.getRequestedDestinationZone()) : that.getRequestedDestinationZone() != null) {
      return false;
    }
    if (arguments.containsKey("requestedViaId") != that.arguments.containsKey("requestedViaId")) {
      return false;
    }
    if (getRequestedViaId() != null ? !getRequestedViaId().equals(that.getRequestedViaId()) : that.getRequestedViaId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seven terms are folded with factor 31 from a start of 1. The last term adds the action id,
    // which is the same for every instance, so equal arguments still give equal hashes.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + (getRequestedStartStop() != null ? getRequestedStartStop().hashCode() : 0);
    result = 31 * result + (getRequestedStartZone() != null ? getRequestedStartZone().hashCode() : 0);
    result = 31 * result + (getRequestedDestinationStop() != null ? getRequestedDestinationStop().hashCode() : 0);
    result = 31 * result + (getRequestedDestinationZone() != null ? getRequestedDestinationZone().hashCode() : 0);
    result = 31 * result + (getRequestedViaId() != null ? getRequestedViaId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Prints map values through the getters, so an absent key and the "null" text that
    // getArguments would send look the same here.
    return "ActionCardListFragmentToSelsaNiaFragment(actionId=" + getActionId() + "){"
        + "projectId=" + getProjectId()
        + ", requestedStartStop=" + getRequestedStartStop()
        + ", requestedStartZone=" + getRequestedStartZone()
        + ", requestedDestinationStop=" + getRequestedDestinationStop()
        + ", requestedDestinationZone=" + getRequestedDestinationZone()
        + ", requestedViaId=" + getRequestedViaId()
        + "}";
  }
}
