/*
 * Binds the journey_course_item_vertical_first_imp_veh_pos layout, exposing the same four children
 * as the first_imp_served binding but inflated from its own layout resource. Callers either call
 * inflate, which builds the view tree and then binds it, or call bind on a root they already have.
 * Both paths either return an instance whose fields are all non-null or throw before construction.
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

public final class JourneyCourseItemVerticalFirstImpVehPosBinding {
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
   * Private. bind passes in the root, cast to RelativeLayout, and four verified children.
   */
  private JourneyCourseItemVerticalFirstImpVehPosBinding(@NonNull RelativeLayout rootView,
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
  public static JourneyCourseItemVerticalFirstImpVehPosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpVehPosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params; attachToRoot false keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_imp_veh_pos, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpVehPosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_stop;
      LinearLayout containerStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerStop == null) {
        break missingId;
      }

      id = R.id.image_pearl;
      // The cast assumes the image_pearl view is a PearlNecklaceRoundView or a subclass; any other
      // type throws ClassCastException.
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

      // All four lookups found views, and the root itself must be a RelativeLayout for this cast
      // to succeed.
      return new JourneyCourseItemVerticalFirstImpVehPosBinding((RelativeLayout) rootView,
          containerStop, imagePearl, stopName, time);
    }
    // The labelled block exits here with id set to whichever lookup failed. With container_stop
    // absent, the message names container_stop and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
