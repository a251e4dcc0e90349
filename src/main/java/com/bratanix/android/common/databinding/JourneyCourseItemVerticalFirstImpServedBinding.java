/*
 * Binds the journey_course_item_vertical_first_imp_served layout to four typed children and its
 * RelativeLayout root, with no container_for_addition_background field unlike the first_imp
 * binding. inflate produces the tree and passes its root to bind. bind resolves the children in
 * field order and either returns a complete instance or throws, naming the first missing id.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

public final class JourneyCourseItemVerticalFirstImpServedBinding {
  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  /**
   * Returned unchanged by getRoot and not exposed in any other way.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind constructs this, once all four children are found.
   */
  private JourneyCourseItemVerticalFirstImpServedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerStop, @NonNull PearlNecklaceRoundView imagePearl,
      @NonNull TextView stopName, @NonNull TextView time) {
    this.rootView = rootView;
    this.containerStop = containerStop;
    this.imagePearl = imagePearl;
    this.stopName = stopName;
    this.time = time;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpServedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpServedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_imp_served, parent, false);
    // A true attachToParent needs a non-null parent, which receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpServedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_stop;
      // If a child with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-id error.
      LinearLayout containerStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerStop == null) {
        break missingId;
      }

      id = R.id.image_pearl;
      PearlNecklaceRoundView imagePearl = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
      if (imagePearl == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a RelativeLayout.
      return new JourneyCourseItemVerticalFirstImpServedBinding((RelativeLayout) rootView,
          containerStop, imagePearl, stopName, time);
    }
    // getResourceName turns the failed id into its full resource name; for example, a missing time
    // child gives a name ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
