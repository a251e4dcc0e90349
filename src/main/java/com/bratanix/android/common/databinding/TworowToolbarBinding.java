/*
 * Binds the tworow_toolbar layout, whose views are inflated straight into a caller's parent
 * instead of under a root of their own. inflate requires a non-null parent, adds the layout's
 * views to it and then calls bind on that parent. The binding's root is therefore the parent
 * itself. bind requires both primary_toobar_wrapper and secondary_items_toolbar and throws a
 * NullPointerException naming the first one missing.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class TworowToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout primaryToobarWrapper;

  @NonNull
  public final Toolbar secondaryItemsToolbar;

  private TworowToolbarBinding(@NonNull View rootView,
      @NonNull LinearLayout primaryToobarWrapper, @NonNull Toolbar secondaryItemsToolbar) {
    this.rootView = rootView;
    this.primaryToobarWrapper = primaryToobarWrapper;
    this.secondaryItemsToolbar = secondaryItemsToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

   /**
    * bind takes the view the layout was merged into, not an inflated root. getRoot later returns
    * that same parent.
    */
   public static TworowToolbarBinding bind(View parentView) {
        int id;
        missingId:
        {
            id = R.id.primary_toobar_wrapper;
            LinearLayout primaryToobarWrapper = (LinearLayout) ViewBindings.findChildViewById(parentView, id);

            if (primaryToobarWrapper == null) {
                break missingId;
            }

            id = R.id.secondary_items_toolbar;

            Toolbar secondaryItemsToolbar = (Toolbar) ViewBindings.findChildViewById(parentView, id);

            if (secondaryItemsToolbar == null) {
                break missingId;
            }

            // The (View) cast only widens the type and cannot fail.
            return new TworowToolbarBinding((View) parentView,
                                            primaryToobarWrapper,
                                            secondaryItemsToolbar);
        }

        String missingId = parentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Merge layout: inflates directly into the parent and binds against it
    public static TworowToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root to exist apart from a parent, and LayoutInflater rejects
        // merge without a root with an InflateException. This check fails earlier with a clearer
        // message.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated views to parent because parent is
            // non-null. Its return value is the parent, so it is not needed.
            inflater.inflate(R.layout.tworow_toolbar, parent);
            // bind searches everything under parent, so the views it returns are the first found
            // with each ID anywhere beneath it.
            return bind(parent);
        }
    }

}
