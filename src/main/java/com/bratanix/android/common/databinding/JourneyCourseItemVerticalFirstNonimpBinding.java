/*
 * Binds the journey_course_item_vertical_first_nonimp layout to typed references for its
 * RelativeLayout root and four required children. inflate builds the tree from the layout resource
 * and calls bind. bind checks each child in turn and constructs the binding only when all four
 * exist. Otherwise it throws with the resource name of the first missing id.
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

public final class JourneyCourseItemVerticalFirstNonimpBinding {
  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  /**
   * Private; callers reach it through getRoot, and it is the view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Reachable only from bind, so every argument is already known to be non-null.
   */
  private JourneyCourseItemVerticalFirstNonimpBinding(@NonNull RelativeLayout rootView,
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
  public static JourneyCourseItemVerticalFirstNonimpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is added to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the inflated root; a true value would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_nonimp, parent, false);
    // Attaches explicitly when asked, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpBinding bind(@NonNull View rootView) {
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
      // A child with id stop_name that is not a TextView throws ClassCastException here, not the
      // missing-view error.
      TextView stopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the root to be a
      // RelativeLayout.
      return new JourneyCourseItemVerticalFirstNonimpBinding((RelativeLayout) rootView,
          containerStop, imagePearl, stopName, time);
    }
    // For example, with image_pearl absent, containerStop is found, the second check breaks out,
    // and id still equals R.id.image_pearl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
