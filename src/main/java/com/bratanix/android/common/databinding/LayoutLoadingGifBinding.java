/*
 * Binds a loading indicator built from three dot TextViews, a loading text and a
 * CircularProgressIndicator. The other bindings return a freshly inflated root, but this inflate
 * puts the layout's views directly into the given parent and then binds the parent itself. So
 * getRoot returns the caller's container, and the five children are looked up beneath it. There is
 * no parentless inflate overload, because the layout's views are only ever placed into an existing
 * parent.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bratanix.android.common.R;

public final class LayoutLoadingGifBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whichever parent inflate was given, or whatever view
   * bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final CircularProgressIndicator progessBar;

  private LayoutLoadingGifBinding(@NonNull View rootView, @NonNull TextView dot1,
      @NonNull TextView dot2, @NonNull TextView dot3, @NonNull TextView loadingText,
      @NonNull CircularProgressIndicator progessBar) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.loadingText = loadingText;
    this.progessBar = progessBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingGifBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null; this check fails before inflating, with "parent"
    // as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is ignored
    // because bind starts from parent.
    inflater.inflate(R.layout.layout_loading_gif, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingGifBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The lookups run dot1, dot2, dot3, loading_text, progessBar; the first null leaves its ID in
    // id. For example, a missing dot3 is reported even if progessBar is missing too.
    missingId: {
      id = R.id.dot1;
      TextView dot1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      TextView dot3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progessBar;
      CircularProgressIndicator progessBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progessBar == null) {
        break missingId;
      }

      // No cast is needed because the root is held as View, so bind accepts any view that has
      // these five children.
      return new LayoutLoadingGifBinding(rootView, dot1, dot2, dot3, loadingText, progessBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
