/*
 * Gives typed access to the countdown_button layout's two button views, one circular and one
 * rectangular, and holds the CountdownButtonVM that feeds them. The inflate and bind overloads
 * pass that layout id to ViewDataBinding. ViewDataBinding returns the concrete subclass used for
 * the layout, and that subclass implements setViewModel.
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

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonView;
import com.bratanix.android.common.ui.view.countdownbutton.CountdownButtonVM;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonView;

public abstract class CountdownButtonBinding extends ViewDataBinding {
  @NonNull
  public final CircularCountdownButtonView circularButtonOption;

  @NonNull
  public final RectangularCountdownButtonView rectangularButtonOption;

  /**
   * Model last set through the subclass's setViewModel; it is null until then and returned as is
   * by getViewModel.
   */
  @Bindable
  protected CountdownButtonVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; both
   * button views are stored as given.
   */
  public CountdownButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
       CircularCountdownButtonView circularButtonOption,
      RectangularCountdownButtonView rectangularButtonOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularButtonOption = circularButtonOption;
    this.rectangularButtonOption = rectangularButtonOption;
  }

  public abstract void setViewModel(@Nullable CountdownButtonVM viewModel);

  @Nullable
  public CountdownButtonVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CountdownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the app-wide DataBindingComponent, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountdownButtonBinding>inflateInternal(inflater, R.layout.countdown_button, root, attachToRoot, component);
  }

  @NonNull
  public static CountdownButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<CountdownButtonBinding>inflateInternal(inflater, R.layout.countdown_button, null, false, component);
  }

  public static CountdownButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountdownButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from countdown_button; the cast holds only for a view from
    // that layout.
    return (CountdownButtonBinding)bind(component, view, R.layout.countdown_button);
  }
}
