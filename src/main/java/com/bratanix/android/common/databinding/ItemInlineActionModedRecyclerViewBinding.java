/*
 * Binds the item_inline_action_moded_recycler_view layout, a ConstraintLayout root with two
 * background views and three containers. inflate turns the layout resource into a view tree and
 * passes the root to bind. bind looks up the five children in a fixed order and throws naming the
 * first one missing. The backgrounds are kept as plain View, so any view type with those ids is
 * accepted. The containers must be FrameLayout or LinearLayout as declared.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class ItemInlineActionModedRecyclerViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind applies no cast and any widget with this id binds.
   */
  @NonNull
  public final View backgroundActionMode;

  @NonNull
  public final View backgroundSelected;

  @NonNull
  public final FrameLayout containerActionMode;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final FrameLayout containerItemContent;

  private ItemInlineActionModedRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundActionMode, @NonNull View backgroundSelected,
      @NonNull FrameLayout containerActionMode, @NonNull LinearLayout containerActions,
      @NonNull FrameLayout containerItemContent) {
    this.rootView = rootView;
    this.backgroundActionMode = backgroundActionMode;
    this.backgroundSelected = backgroundSelected;
    this.containerActionMode = containerActionMode;
    this.containerActions = containerActions;
    this.containerItemContent = containerItemContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineActionModedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineActionModedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.item_inline_action_moded_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineActionModedRecyclerViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.background_action_mode;
      // No cast here, so this lookup can only fail by returning null.
      View backgroundActionMode = ViewBindings.findChildViewById(rootView, id);
      if (backgroundActionMode == null) {
        break missingId;
      }

      id = R.id.background_selected;
      View backgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSelected == null) {
        break missingId;
      }

      id = R.id.container_action_mode;
      // A view with this id that is not a FrameLayout throws ClassCastException here, before the
      // remaining lookups run.
      FrameLayout containerActionMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerActionMode == null) {
        break missingId;
      }

      id = R.id.container_actions;
      LinearLayout containerActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.container_item_content;
      FrameLayout containerItemContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerItemContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a wrong
      // root type shows up here rather than earlier.
      return new ItemInlineActionModedRecyclerViewBinding((ConstraintLayout) rootView,
          backgroundActionMode, backgroundSelected, containerActionMode, containerActions,
          containerItemContent);
    }
    // id holds the failing lookup's id; with both container_actions and container_item_content
    // missing, the message names container_actions because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
