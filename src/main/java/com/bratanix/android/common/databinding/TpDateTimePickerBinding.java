/*
 * Binds the tp_date_time_picker layout, exposing its two buttons, an error TextView, a
 * HorizontalItemScrollerView, a MultiSelectorView, a TabLayout and a WrapContentHeightViewPager.
 * Two more views, a ConstraintLayout Barrier and a LinearLayout named buttons, are looked up
 * without being required and may be null. bind resolves the required views in a fixed order and
 * throws a NullPointerException naming the first one that is missing. The root stays an uncast
 * View, so bind does not depend on the root's type.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.horizontalitemscroller.HorizontalItemScrollerView;
import com.bratanix.android.common.ui.view.multiselectorview.MultiSelectorView;
import com.bratanix.android.common.ui.view.wrappedviewpager.WrapContentHeightViewPager;

public final class TpDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the bound layout lacks barrier_below_selector_scroller, so any use must check it
   * first.
   */
  @Nullable
  public final Barrier barrierBelowSelectorScroller;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * Null when the layout has no buttons container. buttonCancel and buttonOk are still required
   * either way.
   */
  @Nullable
  public final LinearLayout buttons;

  @NonNull
  public final TextView errors;

  @NonNull
  public final HorizontalItemScrollerView horizontalDateScrollerView;

  @NonNull
  public final MultiSelectorView multiselectorViewWeekdays;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final WrapContentHeightViewPager viewpager;

  private TpDateTimePickerBinding(@NonNull View rootView,
      @Nullable Barrier barrierBelowSelectorScroller, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @Nullable LinearLayout buttons, @NonNull TextView errors,
      @NonNull HorizontalItemScrollerView horizontalDateScrollerView,
      @NonNull MultiSelectorView multiselectorViewWeekdays, @NonNull TabLayout slidingTabs,
      @NonNull WrapContentHeightViewPager viewpager) {
    this.rootView = rootView;
    this.barrierBelowSelectorScroller = barrierBelowSelectorScroller;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.buttons = buttons;
    this.errors = errors;
    this.horizontalDateScrollerView = horizontalDateScrollerView;
    this.multiselectorViewWeekdays = multiselectorViewWeekdays;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TpDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding to it happens separately, and only on
    // request.
    View root = inflater.inflate(R.layout.tp_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpDateTimePickerBinding bind(@NonNull View rootView) {
    // id is assigned only before required lookups, so whenever the block is left early it names a
    // required view.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      Barrier barrierBelowSelectorScroller = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_below_selector_scroller);

      // The Barrier lookup above leaves id untouched. A missing barrier therefore never triggers
      // the exception below.
      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttons);

      // Reached only after both buttons were found. An absent buttons container does not stop the
      // lookups from carrying on to here.
      id = R.id.errors;
      TextView errors = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.horizontal_date_scroller_view;
      // The cast assumes the view with this ID is a HorizontalItemScrollerView. Any other class in
      // the layout would throw ClassCastException here rather than the missing-view error.
      HorizontalItemScrollerView horizontalDateScrollerView = (HorizontalItemScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalDateScrollerView == null) {
        break missingId;
      }

      id = R.id.multiselector_view_weekdays;
      MultiSelectorView multiselectorViewWeekdays = (MultiSelectorView) ViewBindings.findChildViewById(rootView, id);
      if (multiselectorViewWeekdays == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // As the last required lookup, a missing viewpager is reported only when all the earlier
      // required views exist.
      WrapContentHeightViewPager viewpager = (WrapContentHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Both optional views are passed through as found, possibly null, matching the @Nullable
      // fields.
      return new TpDateTimePickerBinding(rootView, barrierBelowSelectorScroller, buttonCancel,
          buttonOk, buttons, errors, horizontalDateScrollerView, multiselectorViewWeekdays,
          slidingTabs, viewpager);
    }
    // For example, if both buttons exist but errors does not, id still holds R.id.errors and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
