/*
 * Declares the binding for the countdown_button_rectangular layout: a MaterialButton named
 * rectButtonCenter and a bindable RectangularCountdownButtonVM that the concrete subclass applies
 * to it. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * that layout id. They use DataBindingUtil's default component when none is given.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonVM;

public abstract class CountdownButtonRectangularBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton rectButtonCenter;

  @Bindable
  protected RectangularCountdownButtonVM mViewModel;

  /**
   * _localFieldCount is the number of observer slots used by the subclass; rectButtonCenter is the
   * button the subclass finds in the inflated layout.
   */
  public CountdownButtonRectangularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton rectButtonCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rectButtonCenter = rectButtonCenter;
  }

  /**
   * Implementations store and observe the model and request a rebind, so the button changes on the
   * next executeBindings.
   */
  public abstract void setViewModel(@Nullable RectangularCountdownButtonVM viewModel);

  @Nullable
  public RectangularCountdownButtonVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CountdownButtonRectangularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownButtonRectangularBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownButtonRectangularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountdownButtonRectangularBinding>inflateInternal(inflater, R.layout.countdown_button_rectangular, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CountdownButtonRectangularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountdownButtonRectangularBinding>inflateInternal(inflater, R.layout.countdown_button_rectangular, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static CountdownButtonRectangularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountdownButtonRectangularBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CountdownButtonRectangularBinding)bind(component, view, R.layout.countdown_button_rectangular);
  }
}
