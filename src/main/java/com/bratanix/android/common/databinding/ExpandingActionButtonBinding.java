/*
 * Wraps the expanding_action_button layout, whose root is a single FloatingActionButton with no
 * child views to look up. inflate builds the view from the layout resource, and bind casts the
 * root and stores it. Both the private root and the public field point to the same button.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratanix.android.common.R;

public final class ExpandingActionButtonBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton expandingActionButtonItem;

  private ExpandingActionButtonBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton expandingActionButtonItem) {
    this.rootView = rootView;
    this.expandingActionButtonItem = expandingActionButtonItem;
  }

  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandingActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, a null parent makes
    // addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.expanding_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandingActionButtonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case reported
    // by name; a root of another view type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton expandingActionButtonItem = (FloatingActionButton) rootView;
    return new ExpandingActionButtonBinding(expandingActionButtonItem, expandingActionButtonItem);
  }
}
