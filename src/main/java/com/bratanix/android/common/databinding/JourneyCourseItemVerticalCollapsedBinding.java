/*
 * Inflates the journey_course_item_vertical_collapsed layout, or wraps one that is already
 * inflated, and keeps typed references to its RelativeLayout root and three required children.
 * Both inflate overloads end in bind. bind resolves every child before it builds the object, so an
 * instance is either fully populated or never created.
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

public final class JourneyCourseItemVerticalCollapsedBinding {
  @NonNull
  public final TextView collapseIndication;

  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  /**
   * Kept private and reached only through getRoot. It is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way in, and it passes only references it has already checked for
   * null.
   */
  private JourneyCourseItemVerticalCollapsedBinding(@NonNull RelativeLayout rootView,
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
  public static JourneyCourseItemVerticalCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere, so
    // the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root rather than parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_collapsed, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalCollapsedBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new JourneyCourseItemVerticalCollapsedBinding((RelativeLayout) rootView,
          collapseIndication, containerStop, imagePearl);
    }
    // id still holds the lookup that failed. If only image_pearl is absent, the first two checks
    // pass and the name resolved is the one for R.id.image_pearl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
