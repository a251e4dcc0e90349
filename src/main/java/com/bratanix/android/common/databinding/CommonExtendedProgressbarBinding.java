/*
 * Gives typed access to the six views of the common_extended_progressbar layout and holds the
 * ExtendedProgressBarVM they display. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Each of them
 * therefore returns the concrete subclass that data binding uses for the layout. That subclass
 * implements setViewModel and pushes the model's values into the public view fields.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBarVM;

public abstract class CommonExtendedProgressbarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar baseProgressBar;

  @NonNull
  public final ConstraintLayout extendedProgressbarConstraintLayout;

  @NonNull
  public final AppCompatImageView imageProgressStep;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textRight;

  /**
   * Model last passed to the subclass's setViewModel, which also marks the views for refresh; it
   * is null until one is set.
   */
  @Bindable
  protected ExtendedProgressBarVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the view
   * arguments are stored as given.
   */
  public CommonExtendedProgressbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ProgressBar baseProgressBar, ConstraintLayout extendedProgressbarConstraintLayout,
      AppCompatImageView imageProgressStep, TextView textLeft, TextView textMiddle,
      TextView textRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseProgressBar = baseProgressBar;
    this.extendedProgressbarConstraintLayout = extendedProgressbarConstraintLayout;
    this.imageProgressStep = imageProgressStep;
    this.textLeft = textLeft;
    this.textMiddle = textMiddle;
    this.textRight = textRight;
  }

  public abstract void setViewModel(@Nullable ExtendedProgressBarVM viewModel);

  @Nullable
  public ExtendedProgressBarVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommonExtendedProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonExtendedProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonExtendedProgressbarBinding>inflateInternal(inflater, R.layout.common_extended_progressbar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonExtendedProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonExtendedProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonExtendedProgressbarBinding>inflateInternal(inflater, R.layout.common_extended_progressbar, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from common_extended_progressbar and casts the
   * result to this type.
   */
  public static CommonExtendedProgressbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonExtendedProgressbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonExtendedProgressbarBinding)bind(component, view, R.layout.common_extended_progressbar);
  }
}
