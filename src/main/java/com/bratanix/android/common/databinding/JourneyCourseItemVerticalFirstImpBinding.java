/*
 * Binds the journey_course_item_vertical_first_imp layout, keeping its RelativeLayout root and
 * five required children. inflate creates the tree and delegates to bind. bind finds each child in
 * a fixed order, casts it to its field type and only then calls the private constructor. It throws
 * on the first id it cannot find.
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

public final class JourneyCourseItemVerticalFirstImpBinding {
  /**
   * Typed as plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View containerForAdditionBackground;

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
   * Receives references that bind has already null-checked, and cannot be called from outside.
   */
  private JourneyCourseItemVerticalFirstImpBinding(@NonNull RelativeLayout rootView,
      @NonNull View containerForAdditionBackground, @NonNull LinearLayout containerStop,
      @NonNull PearlNecklaceRoundView imagePearl, @NonNull TextView stopName,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.containerForAdditionBackground = containerForAdditionBackground;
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
  public static JourneyCourseItemVerticalFirstImpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is in charge of adding the
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind needs, even when
    // a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_first_imp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and parent null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalFirstImpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_for_addition_background;
      // No cast is needed because the field type is View, unlike the four lookups that follow.
      View containerForAdditionBackground = ViewBindings.findChildViewById(rootView, id);
      if (containerForAdditionBackground == null) {
        break missingId;
      }

      id = R.id.container_stop;
      // A view with this id that is not a LinearLayout throws ClassCastException here rather than
      // being reported as missing.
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

      // All five lookups succeeded. The root cast requires the layout root to be a RelativeLayout.
      return new JourneyCourseItemVerticalFirstImpBinding((RelativeLayout) rootView,
          containerForAdditionBackground, containerStop, imagePearl, stopName, time);
    }
    // id is the last value assigned before the break. For example, if stop_name is missing, the
    // first three children were found and the message names stop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
