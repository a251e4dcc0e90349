/*
 * Binds the item_search_additional_element layout, a RelativeLayout root with a TextView and a
 * Button. inflate builds the tree from the layout resource and passes the root to bind. bind
 * checks text, then textRight, and throws naming the first one missing. The root is kept both as
 * rootView and as container.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class ItemSearchAdditionalElementBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView text;

  /**
   * Typed as Button, so the view with id textRight must be a Button or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button textRight;

  private ItemSearchAdditionalElementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView text, @NonNull Button textRight) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.textRight = textRight;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAdditionalElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAdditionalElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the explicit addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_additional_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAdditionalElementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before the child lookups, so a non-RelativeLayout root fails with
      // ClassCastException first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textRight;
      Button textRight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new ItemSearchAdditionalElementBinding((RelativeLayout) rootView, container, text,
          textRight);
    }
    // id is text's or textRight's, whichever broke out; when both are missing it is text's, since
    // text is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
