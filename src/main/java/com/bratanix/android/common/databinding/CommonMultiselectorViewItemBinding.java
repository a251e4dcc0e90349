/*
 * Binds one multi-selector item: a ConstraintLayout root holding a selector container, an icon, a
 * label and a size-helper text view. bind finds the four children by id in a fixed order. If any
 * of them is absent, it throws a NullPointerException naming the first missing one. A layout that
 * drops or renames one of these ids therefore fails at bind time.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class CommonMultiselectorViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerSelector;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TextView textViewSizeHelper;

  private CommonMultiselectorViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerSelector, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull TextView textViewSizeHelper) {
    this.rootView = rootView;
    this.containerSelector = containerSelector;
    this.imageView = imageView;
    this.textView = textView;
    this.textViewSizeHelper = textViewSizeHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMultiselectorViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMultiselectorViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_multiselector_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMultiselectorViewItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.container_selector;
      FrameLayout containerSelector = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSelector == null) {
        break missingId;
      }

      // Reached only once container_selector is found. If image_view is absent, id stays
      // R.id.image_view and the message ends with its full resource name.
      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_size_helper;
      TextView textViewSizeHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSizeHelper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new CommonMultiselectorViewItemBinding((ConstraintLayout) rootView, containerSelector,
          imageView, textView, textViewSizeHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
