/*
 * Binds the vertical_stepper_form_layout layout, whose RelativeLayout root holds a LinearLayout
 * named content and a ScrollView named steps_scroll. The inflate overloads build the tree and call
 * bind, which finds content first and then steps_scroll. It throws a NullPointerException naming
 * whichever is missing first, so a binding always has both views.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class VerticalStepperFormLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView stepsScroll;

  private VerticalStepperFormLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull ScrollView stepsScroll) {
    this.rootView = rootView;
    this.content = content;
    this.stepsScroll = stepsScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.vertical_stepper_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is resolved before steps_scroll, so if both are missing only content is named in
      // the error.
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.steps_scroll;
      ScrollView stepsScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (stepsScroll == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new VerticalStepperFormLayoutBinding((RelativeLayout) rootView, content, stepsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
