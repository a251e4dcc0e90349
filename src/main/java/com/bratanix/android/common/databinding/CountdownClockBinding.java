/*
 * Holds direct references to the views of the countdown_clock layout, whose root is a
 * ConstraintLayout: the clock face, the clock hand image and the root itself as layoutComponent.
 * inflate builds the view tree and then calls bind. bind looks up each required child by id and
 * fails with a NullPointerException naming the first id it does not find.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class CountdownClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clockFace;

  @NonNull
  public final ImageView clockHand;

  @NonNull
  public final ConstraintLayout layoutComponent;

  private CountdownClockBinding(@NonNull ConstraintLayout rootView, @NonNull View clockFace,
      @NonNull ImageView clockHand, @NonNull ConstraintLayout layoutComponent) {
    this.rootView = rootView;
    this.clockFace = clockFace;
    this.clockHand = clockHand;
    this.layoutComponent = layoutComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with its parent's layout params but not attached, then added by hand,
    // so the layout root is returned rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.countdown_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownClockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labelled block leaves the
    // missing view's id for the error message.
    missingId: {
      id = R.id.clock_face;
      View clockFace = ViewBindings.findChildViewById(rootView, id);
      if (clockFace == null) {
        break missingId;
      }

      id = R.id.clock_hand;
      ImageView clockHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clockHand == null) {
        break missingId;
      }

      // The root serves as layoutComponent; a root that is not a ConstraintLayout fails with
      // ClassCastException here.
      ConstraintLayout layoutComponent = (ConstraintLayout) rootView;

      return new CountdownClockBinding((ConstraintLayout) rootView, clockFace, clockHand,
          layoutComponent);
    }
    // The numeric id is turned into its resource name so the message names the view by its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
