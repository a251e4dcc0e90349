/*
 * Holds the navigation arguments of the booking list screen in a map keyed by argument name, with
 * projectId as the single required non-null string. fromBundle validates and fills it, and equals,
 * hashCode and toString all read the value through getProjectId.
 */
package app.bookingui;

import android.os.Bundle;

import java.util.HashMap;

public final class BookingListFragmentArgs {
  public final HashMap values = new HashMap();

  public static BookingListFragmentArgs fromBundle(Bundle bundle) {
    BookingListFragmentArgs result = new BookingListFragmentArgs();
    // Set before any value is read so the bundle unparcels its contents with this app's class
    // loader.
    bundle.setClassLoader(BookingListFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both throw IllegalArgumentException, so an instance
    // returned from here always holds a non-null projectId.
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      if (projectId != null) {
        result.values.put("projectId", projectId);
      } else {
        throw new IllegalArgumentException(
            "Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException(
          "Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  public final String getProjectId() {
    return (String)this.values.get("projectId");
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if ((other != null) && (this.getClass() == other.getClass())) {
      BookingListFragmentArgs args = (BookingListFragmentArgs)other;
      // Equal only when both have or both lack the projectId key and their values match, a null
      // value matching only another null.
      return this.values.containsKey("projectId") != args.values
              .containsKey("projectId")
          ? false : (this.getProjectId() != null
          ? this.getProjectId().equals(args.getProjectId())
          : args.getProjectId() == null);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Seeded with 31: an instance without a projectId hashes to 31, and one whose projectId is "a"
    // (hash 97) hashes to 128.
    int result = (this.getProjectId() != null
        ? this.getProjectId().hashCode() : 0);
    result = (31 + result);
    return result;
  }

  @Override
  public String toString() {
    return "BookingListFragmentArgs{projectId=" + this.getProjectId() + "}";
  }
}
