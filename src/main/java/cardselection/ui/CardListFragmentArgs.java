/*
 * Holds the card list screen's navigation arguments in a string-keyed map and converts them to and
 * from a Bundle. fromBundle requires a non-null projectId and fills contextCardReselection with
 * FIRST_ASSIGNMENT when the bundle lacks it. toBundle writes both keys back, again defaulting the
 * reason when absent. equals, hashCode and toString all read through the two getters, so instances
 * holding the same two values compare equal and hash alike.
 */
package cardselection.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public final class CardListFragmentArgs  {
  /**
   * The keys are projectId and contextCardReselection. The raw HashMap values are cast back in the
   * getters.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty, so both getters return null until entries are added.
   */
  public CardListFragmentArgs() {
  }

  public CardListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CardListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CardListFragmentArgs __result = new CardListFragmentArgs();
    // The class loader is set so the bundle can restore the ReasonForCardSelection value when it
    // is read.
    bundle.setClassLoader(CardListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      // A key that is present with a null value is rejected just like a missing key, though with a
      // different message.
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contextCardReselection")) {
      ReasonForCardSelection contextCardReselection;
      // The check depends only on the class, so for a given ReasonForCardSelection it always takes
      // the same branch.
      if (Parcelable.class.isAssignableFrom(ReasonForCardSelection.class) || Serializable.class.isAssignableFrom(ReasonForCardSelection.class)) {
        contextCardReselection = (ReasonForCardSelection) bundle.get("contextCardReselection");
      } else {
        throw new UnsupportedOperationException(ReasonForCardSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (contextCardReselection == null) {
        throw new IllegalArgumentException("Argument \"contextCardReselection\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contextCardReselection", contextCardReselection);
    } else {
      __result.arguments.put("contextCardReselection", ReasonForCardSelection.FIRST_ASSIGNMENT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ReasonForCardSelection getContextCardReselection() {
    return (ReasonForCardSelection) arguments.get("contextCardReselection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProjectId() {
    return (String) arguments.get("projectId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("projectId")) {
      String projectId = (String) arguments.get("projectId");
      __result.putString("projectId", projectId);
    }
    if (arguments.containsKey("contextCardReselection")) {
      ReasonForCardSelection contextCardReselection = (ReasonForCardSelection) arguments.get("contextCardReselection");
      // A null reason is written with putParcelable, which stores the key with a null value. A
      // non-null value that is not Parcelable goes through putSerializable.
      if (Parcelable.class.isAssignableFrom(ReasonForCardSelection.class) || contextCardReselection == null) {
        __result.putParcelable("contextCardReselection", (Parcelable) Parcelable.class.cast(contextCardReselection));
      } else if (Serializable.class.isAssignableFrom(ReasonForCardSelection.class)) {
        __result.putSerializable("contextCardReselection", (Serializable) Serializable.class.cast(contextCardReselection));
      } else {
        throw new UnsupportedOperationException(ReasonForCardSelection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("contextCardReselection", ReasonForCardSelection.FIRST_ASSIGNMENT);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CardListFragmentArgs that = (CardListFragmentArgs) object;
    // Key presence is compared before values, so a missing key and a key mapped to null are
    // unequal even though both getters return null.
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    if (arguments.containsKey("contextCardReselection") != that.arguments.containsKey("contextCardReselection")) {
      return false;
    }
    if (getContextCardReselection() != null ? !getContextCardReselection().equals(that.getContextCardReselection()) : that.getContextCardReselection() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in each value with factor 31. With both values null the result is 31
    // * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + (getContextCardReselection() != null ? getContextCardReselection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardListFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", contextCardReselection=" + getContextCardReselection()
        + "}";
  }
}
