/*
 * Binds the hintable_spinner layout, a TextInputLayout root holding an
 * AppCompatAutoCompleteTextView. inflate builds the tree from the layout resource and calls bind.
 * bind requires the dropdown_menu child and throws naming it when absent. The root itself serves
 * as both rootView and textInputLayout.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanix.android.common.R;

public final class HintableSpinnerBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView dropdownMenu;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private HintableSpinnerBinding(@NonNull TextInputLayout rootView,
      @NonNull AppCompatAutoCompleteTextView dropdownMenu,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.dropdownMenu = dropdownMenu;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintableSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintableSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hintable_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintableSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The dropdown lookup comes before the root cast, so a root lacking the dropdown reports the
      // missing id even when the root is not a TextInputLayout.
      id = R.id.dropdown_menu;
      AppCompatAutoCompleteTextView dropdownMenu =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new HintableSpinnerBinding((TextInputLayout) rootView, dropdownMenu, textInputLayout);
    }
    // Only reachable through the single break, so id is always dropdown_menu's here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
