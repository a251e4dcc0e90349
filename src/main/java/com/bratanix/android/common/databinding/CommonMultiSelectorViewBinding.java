/*
 * Binds the multi-selector layout, whose root FlexboxLayout is also the container that item views
 * go into; there are no child views to look up.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.common.R;

public final class CommonMultiSelectorViewBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FlexboxLayout containerItems;

  private CommonMultiSelectorViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout containerItems) {
    this.rootView = rootView;
    this.containerItems = containerItems;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMultiSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMultiSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.common_multi_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMultiSelectorViewBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast, with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlexboxLayout containerItems = (FlexboxLayout) rootView;

    return new CommonMultiSelectorViewBinding((FlexboxLayout) rootView, containerItems);
  }
}
