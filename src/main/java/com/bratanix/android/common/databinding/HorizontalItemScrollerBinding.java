/*
 * Binds the horizontal_item_scroller layout: a LinearLayout root with a WrapContentHeightViewPager
 * and two ImageButtons, leftNav and rightNav. inflate creates the tree from the layout resource
 * and forwards the root to bind. bind checks the pager, then leftNav, then rightNav. The first
 * absent child stops the checks and its resource name goes into the thrown NullPointerException,
 * so a returned binding has all three set.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.wrappedviewpager.WrapContentHeightViewPager;

public final class HorizontalItemScrollerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapContentHeightViewPager itemScrollerViewPage;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final ImageButton rightNav;

  private HorizontalItemScrollerBinding(@NonNull LinearLayout rootView,
      @NonNull WrapContentHeightViewPager itemScrollerViewPage, @NonNull ImageButton leftNav,
      @NonNull ImageButton rightNav) {
    this.rootView = rootView;
    this.itemScrollerViewPage = itemScrollerViewPage;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true the view is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_item_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemScrollerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_scroller_view_page;
      // Cast to the pager type, so a view of another type with this id fails with
      // ClassCastException rather than returning null.
      WrapContentHeightViewPager itemScrollerViewPage =
          (WrapContentHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (itemScrollerViewPage == null) {
        break missingId;
      }

      id = R.id.left_nav;
      ImageButton leftNav = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children are found.
      return new HorizontalItemScrollerBinding((LinearLayout) rootView, itemScrollerViewPage,
          leftNav, rightNav);
    }
    // id names the lookup that broke out; e.g. with only right_nav missing, the first two checks
    // pass and the message carries right_nav's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
