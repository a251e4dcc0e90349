/*
 * Binds the journey_course_item_vertical_collapsed_served layout to typed fields. It uses the same
 * three child ids as the collapsed item, looked up in the same order, but reads them from a
 * separate layout resource. inflate creates the view tree and hands its root to bind. bind checks
 * every child before the private constructor runs, so no instance exists with a null field.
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

public final class JourneyCourseItemVerticalCollapsedServedBinding {
  @NonNull
  public final TextView collapseIndication;

  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, after confirming that each of the three children exists.
   */
  private JourneyCourseItemVerticalCollapsedServedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView collapseIndication, @NonNull LinearLayout containerStop,
      @NonNull PearlNecklaceRoundView imagePearl) {
    this.rootView = rootView;
    this.collapseIndication = collapseIndication;
    this.containerStop = containerStop;
    this.imagePearl = imagePearl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCourseItemVerticalCollapsedServedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned unattached, and the root's
    // layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalCollapsedServedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that fit
    // parent and still return the inflated root, not parent.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_collapsed_served, parent, false);
    // Attaching is done by hand afterwards; a null parent with attachToParent true fails on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalCollapsedServedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.collapse_indication;
      TextView collapseIndication = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapseIndication == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null views. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new JourneyCourseItemVerticalCollapsedServedBinding((RelativeLayout) rootView,
          collapseIndication, containerStop, imagePearl);
    }
    // For example, a layout lacking collapse_indication breaks out at the first check, so the
    // message names collapse_indication even if other children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
