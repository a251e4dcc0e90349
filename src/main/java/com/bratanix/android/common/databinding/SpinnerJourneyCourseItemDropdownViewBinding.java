/*
 * Binds the spinner_journey_course_item_dropdown_view layout, a RelativeLayout root holding a
 * LinearLayout container, a PearlNecklaceRoundView and two text views. inflate hands the new view
 * to bind, which resolves the four children by id and wraps them with the root in a holder of
 * final references. A missing child stops binding with an exception naming it.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

public final class SpinnerJourneyCourseItemDropdownViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout containerPearl;

  /**
   * Typed as this library's PearlNecklaceRoundView, so the view under image_pearl must be of that
   * class or a subclass for the cast in bind to pass.
   */
  public final PearlNecklaceRoundView imagePearl;

  public final TextView itemName;

  public final TextView itemTime;

  public static SpinnerJourneyCourseItemDropdownViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SpinnerJourneyCourseItemDropdownViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.spinner_journey_course_item_dropdown_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; the returned binding's root is then
      // already a child of that parent.
      parent.addView(view);
    }
    return bind(view);
  }

  private SpinnerJourneyCourseItemDropdownViewBinding(RelativeLayout rootView,
      LinearLayout containerPearl, PearlNecklaceRoundView imagePearl, TextView itemName,
      TextView itemTime) {
    this.rootView = rootView;
    this.containerPearl = containerPearl;
    this.imagePearl = imagePearl;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  public static SpinnerJourneyCourseItemDropdownViewBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    // The container is checked first and the pearl view second, so a layout lacking both reports
    // container_pearl.
    missingId: {
      id = R.id.container_pearl;
      LinearLayout containerPearl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPearl == null) {
        break missingId;
      }
      id = R.id.image_pearl;
      PearlNecklaceRoundView imagePearl = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
      if (imagePearl == null) {
        break missingId;
      }
      id = R.id.item_name;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }
      id = R.id.item_time;
      TextView itemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }
      return new SpinnerJourneyCourseItemDropdownViewBinding((RelativeLayout) rootView, containerPearl, imagePearl, itemName, itemTime);
    }
    // Runs only after a break; on success the return inside the block skips it, so reaching here
    // always means the view for id was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
