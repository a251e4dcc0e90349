/*
 * Declares the binding for the countdown_button_circular layout: one MaterialButton field and a
 * bindable CircularCountdownButtonVM that the concrete subclass applies to the button. Each static
 * inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with that layout id.
 * They use DataBindingUtil's default component unless one is passed in.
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
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonVM;

public abstract class CountdownButtonCircularBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton countdownButtonCircular;

  @Bindable
  protected CircularCountdownButtonVM mViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass uses; the button is the view the
   * subclass finds in the inflated layout.
   */
  public CountdownButtonCircularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton countdownButtonCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownButtonCircular = countdownButtonCircular;
  }

  /**
   * Implementations store and observe the model and request a rebind, so the button changes on the
   * next executeBindings rather than at once.
   */
  public abstract void setViewModel(@Nullable CircularCountdownButtonVM viewModel);

  @Nullable
  public CircularCountdownButtonVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CountdownButtonCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownButtonCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownButtonCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountdownButtonCircularBinding>inflateInternal(inflater, R.layout.countdown_button_circular, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CountdownButtonCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountdownButtonCircularBinding>inflateInternal(inflater, R.layout.countdown_button_circular, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static CountdownButtonCircularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountdownButtonCircularBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so the binding built for the view is this layout's
    // binding.
    return (CountdownButtonCircularBinding)bind(component, view, R.layout.countdown_button_circular);
  }
}
