/*
 * Supplies one TicketFragment per booking to a ViewPager, passing the project id and booking id in
 * the fragment's arguments bundle. It also records the view of the page currently shown. The
 * booking list is kept by reference, so getCount and getItem reflect the list as it is when they
 * are called.
 */
package app.bookingui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bratanix.android.bobapp.bookingticket.presentation.display.TicketFragment;

import project.AppSettings;

import bookings.BookingItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class TicketPagerAdapter extends FragmentPagerAdapter {
  public final ArrayList bookings;
  public View currentView;

  public final AppSettings project;

  public TicketPagerAdapter(AppSettings project, FragmentManager fragmentManager,
              ArrayList items) {
    super(fragmentManager);
    this.project = project;
    this.bookings = items;
  }

  @Override
  public Fragment getItem(int position) {
    ArrayList items = this.bookings;
    // Positions beyond the list yield an empty plain Fragment instead of throwing.
    if (position < items.size()) {
      String projectId = this.project.projectId;
      final String bookingId = ((BookingItem)items.get(position)).bookingId;
      final TicketFragment c =
          new TicketFragment();
      HashMap args = new HashMap();
      // Both ids must be non-null; either one being null throws IllegalArgumentException instead
      // of creating the page.
      if (projectId == null) {
        throw new IllegalArgumentException(
            "Argument \"projectId\" is marked as non-null but was passed a null " +
            "value.");
      } else {
        args.put("projectId", projectId);
        if (bookingId == null) {
          throw new IllegalArgumentException(
              "Argument \"bookingId\" is marked as non-null but was passed a null " +
              "value.");
        } else {
          args.put("bookingId", bookingId);
          HashMap args2 = new HashMap();
          args2.putAll(args);
          // The bundle carries the two ids under the keys "projectId" and "bookingId" as the
          // ticket fragment's arguments.
          Bundle result = new Bundle();
          if (args2.containsKey("projectId")) {
            result.putString("projectId", (String)args2.get("projectId"));
          }
          if (args2.containsKey("bookingId")) {
            result.putString("bookingId", (String)args2.get("bookingId"));
          }
          c.setArguments(result);
          return c;
        }
      }
    } else {
      return new Fragment();
    }
  }

  @Override
  public final int getCount() {
    return bookings.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    // No page titles are provided.
    return null;
  }

  @Override
  public void setPrimaryItem(ViewGroup container,
                             int position, Object object) {
    super.setPrimaryItem(container, position, object);
    View primaryView;
    if (object instanceof Fragment) {
      primaryView = ((Fragment)object).getView();
    } else {
      primaryView = (View)null;
    }

    // currentView becomes the primary fragment's root view, or null when that fragment has no view
    // yet or the object is not a Fragment.
    if (this.currentView != primaryView) {
      this.currentView = primaryView;
    }
  }
}
