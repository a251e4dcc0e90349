/*
 * Binds the journey_course_item_vertical_first_nonimp_served layout, holding its RelativeLayout
 * root and four required children under the same ids as the first_nonimp binding. The static
 * inflate overloads create the view tree and pass it to bind. bind resolves the ids in a fixed
 * order and throws on the first one that is absent, so a returned binding never has a null field.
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

public final class JourneyCourseItemVerticalFirstNonimpServedBinding {
  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private constructor; only bind supplies its arguments, after the null checks.
   */
  private JourneyCourseItemVerticalFirstNonimpServedBinding(@NonNull RelativeLayout rootView,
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
  public static JourneyCourseItemVerticalFirstNonimpServedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpServedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent for layout params but returns the
    // layout root, which bind requires.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_nonimp_served, parent, false);
    // If this is true, parent must be non-null, and the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpServedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_stop;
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
      // time is the last lookup, so it is reported only when the three before it were found.
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root of the layout is a RelativeLayout.
      return new JourneyCourseItemVerticalFirstNonimpServedBinding((RelativeLayout) rootView,
          containerStop, imagePearl, stopName, time);
    }
    // id names the failing lookup. For example, a missing container_stop leaves
    // R.id.container_stop, which getResourceName expands to a name of the form
    // package:id/container_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
