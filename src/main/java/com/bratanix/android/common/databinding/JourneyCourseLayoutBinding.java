/*
 * Declares the data-binding type for the journey course layout: a FrameLayout helper container, an
 * InlineActionModedRecyclerView stop list and a JourneyCourseViewVM variable. Every inflate
 * overload goes through ViewDataBinding.inflateInternal, and every bind overload goes through the
 * inherited bind, both with R.layout.journey_course_layout. When the caller supplies no component,
 * DataBindingUtil's default component is used. The result is cast to this abstract type, and
 * setViewModel is left to the concrete subclass.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseViewVM;
import com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.InlineActionModedRecyclerView;

public abstract class JourneyCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayoutHeightHelper;

  @NonNull
  public final InlineActionModedRecyclerView stopListView;

  @Bindable
  protected JourneyCourseViewVM mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for this binding; the
   * concrete subclass passes 1.
   */
  public JourneyCourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayoutHeightHelper, InlineActionModedRecyclerView stopListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayoutHeightHelper = containerLayoutHeightHelper;
    this.stopListView = stopListView;
  }

  public abstract void setViewModel(@Nullable JourneyCourseViewVM viewModel);

  @Nullable
  public JourneyCourseViewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JourneyCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JourneyCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater meaning: root supplies layout parameters, and the
    // view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JourneyCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (JourneyCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.journey_course_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JourneyCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the returned binding's root view is detached until the
    // caller adds it somewhere.
    return (JourneyCourseLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.journey_course_layout, null, false, component);
  }

  public static JourneyCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JourneyCourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from journey_course_layout; the result is cast, so a view
    // from another layout gives a ClassCastException or a failed bind.
    return (JourneyCourseLayoutBinding)bind(component, view, R.layout.journey_course_layout);
  }
}
