/*
 * Binds the journey_course_item_vertical_first_nonimp_veh_pos layout, exposing four required child
 * views and a RelativeLayout root. Inflation and binding run in sequence: inflate builds the tree
 * from the layout resource, then bind looks up each child by id and casts it to its field type.
 * The binding is built only when no child is missing.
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

public final class JourneyCourseItemVerticalFirstNonimpVehPosBinding {
  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  /**
   * Held privately; getRoot is the only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, with the root already cast and all children found.
   */
  private JourneyCourseItemVerticalFirstNonimpVehPosBinding(@NonNull RelativeLayout rootView,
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
  public static JourneyCourseItemVerticalFirstNonimpVehPosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpVehPosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root, not parent; whether
    // to attach is decided separately below.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_nonimp_veh_pos, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstNonimpVehPosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_stop;
      // This is the first lookup, so if container_stop is missing, no other child is searched.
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

      // The cast requires rootView to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new JourneyCourseItemVerticalFirstNonimpVehPosBinding((RelativeLayout) rootView,
          containerStop, imagePearl, stopName, time);
    }
    // For example, if stop_name is the only absent child, the first two lookups succeed and the
    // message names stop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
