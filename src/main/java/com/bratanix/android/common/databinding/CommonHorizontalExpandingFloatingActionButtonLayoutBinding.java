/*
 * Wraps a layout whose root LinearLayout is also the container where floating button items are
 * inserted; bind looks up no child views.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class CommonHorizontalExpandingFloatingActionButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout insertPointForFloatingButtonItem;

  private CommonHorizontalExpandingFloatingActionButtonLayoutBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout insertPointForFloatingButtonItem) {
    this.rootView = rootView;
    this.insertPointForFloatingButtonItem = insertPointForFloatingButtonItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHorizontalExpandingFloatingActionButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHorizontalExpandingFloatingActionButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
		       @Nullable ViewGroup parent,
		       boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by addView. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_horizontal_expanding_floating_action_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHorizontalExpandingFloatingActionButtonLayoutBinding bind(@NonNull View rootView) {
    // Rejects null up front with the name rootView, since the body only casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout insertPointForFloatingButtonItem = (LinearLayout) rootView;

    return new CommonHorizontalExpandingFloatingActionButtonLayoutBinding((LinearLayout) rootView,
        insertPointForFloatingButtonItem);
  }
}
