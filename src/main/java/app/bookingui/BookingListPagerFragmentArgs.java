/*
 * Holds the arguments of the booking pager screen, projectId and bookingIdToDisplayFirst, in a map
 * keyed by argument name. fromBundle requires both keys, but only projectId must be non-null,
 * while bookingIdToDisplayFirst may map to null. The map constructor copies an existing argument
 * map. equals, hashCode and toString read the values through the two getters.
 */
package app.bookingui;

import android.os.Bundle;

import java.util.HashMap;

public final class BookingListPagerFragmentArgs {
  public final HashMap values;

  public final String getProjectId() {
    return (String)this.values.get("projectId");
  }

  public final String getBookingIdToDisplayFirst() {
    return (String)this.values.get("bookingIdToDisplayFirst");
  }

  public BookingListPagerFragmentArgs() {
    this.values = new HashMap();
  }

  public BookingListPagerFragmentArgs(HashMap args) {
    this();
    // Copies the entries into the fresh map made by this(), so later puts or removals on the
    // passed map do not reach this instance.
    this.values.putAll(args);
  }

  public static BookingListPagerFragmentArgs fromBundle(Bundle bundle) {
    BookingListPagerFragmentArgs result =
        new BookingListPagerFragmentArgs();
    bundle.setClassLoader(BookingListPagerFragmentArgs.class
        .getClassLoader());
    String projectId;
    if (bundle.containsKey("projectId")) {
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
    // Here the key's presence is enough: a null booking id is stored as it is, and
    // getBookingIdToDisplayFirst then returns null.
    if (bundle.containsKey("bookingIdToDisplayFirst")) {
      projectId = (String)bundle.getString("bookingIdToDisplayFirst");
      result.values.put("bookingIdToDisplayFirst", projectId);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"bookingIdToDisplayFirst\" is missing and "
              + "does not have an android:defaultValue");
    }
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if ((other != null) && (this.getClass() == other.getClass())) {
      BookingListPagerFragmentArgs args =
          (BookingListPagerFragmentArgs)other;
      // Compares projectId first (key presence, then value) and only if that matches compares
      // bookingIdToDisplayFirst the same way; a null value equals only another null.
      return this.values.containsKey("projectId")
              != args.values.containsKey("projectId")
          ? false
          : (this.getProjectId() != null
          ? this.getProjectId().equals(args.getProjectId())
          : args.getProjectId() == null)
              ? (this.values.containsKey("bookingIdToDisplayFirst")
                  != args.values.containsKey("bookingIdToDisplayFirst")
                  ? false
                  : (this.getBookingIdToDisplayFirst() != null
                  ? this.getBookingIdToDisplayFirst().equals(args
                  .getBookingIdToDisplayFirst())
                  : args.getBookingIdToDisplayFirst() == null))
              : false;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Computes (hash(projectId) + 31) * 31 + hash(bookingIdToDisplayFirst), with nulls counting as
    // 0. With both null the result is 961; with projectId "a" (hash 97) and a null booking id it
    // is (97 + 31) * 31 = 3968.
    int hash = (this.getProjectId() != null
                ? this.getProjectId().hashCode()
                : 0) + 31;
    int result = hash * 31;
    hash = (this.getBookingIdToDisplayFirst() != null
            ? this.getBookingIdToDisplayFirst().hashCode()
            : 0);
    return result + hash;
  }

  @Override
  public String toString() {
    return "BookingListPagerFragmentArgs{" +
        "projectId=" + getProjectId() +
        ", bookingIdToDisplayFirst=" + getBookingIdToDisplayFirst() +
        "}";
  }
}
