/*
 * Declares the binding type for the activity_extended_progressbar layout, with public references
 * to its ConstraintLayout and its ExtendedProgressBar. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource ID, and the
 * result is cast to this type. The non-deprecated overloads pass a null binding component and
 * forward to the deprecated ones, which take the component explicitly.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBar;

public abstract class ActivityExtendedProgressbarBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout extendedProgressbarActivityConstraint;

    @androidx.annotation.NonNull
    public final com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBar extendedProgressbarTest;

    @java.lang.Deprecated
    public static ActivityExtendedProgressbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // The data binding library inflates the layout into root, adds it there when attachToRoot
        // is true, and constructs the binding registered for this layout ID.
        return (ActivityExtendedProgressbarBinding) ViewDataBinding.inflateInternal(inflater,
                com.bratanix.android.common.R.layout.activity_extended_progressbar, root, attachToRoot, bindingComponent);
    }

    @java.lang.Deprecated
    public static ActivityExtendedProgressbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return (ActivityExtendedProgressbarBinding) ViewDataBinding.inflateInternal(inflater,
                com.bratanix.android.common.R.layout.activity_extended_progressbar, null, false, bindingComponent);
    }

    @java.lang.Deprecated
    public static ActivityExtendedProgressbarBinding bind(@androidx.annotation.NonNull View view,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one; the layout ID
        // tells the library which binding class to build for it.
        return (ActivityExtendedProgressbarBinding) ViewDataBinding.bind(bindingComponent, view,
                com.bratanix.android.common.R.layout.activity_extended_progressbar);
    }

    public static ActivityExtendedProgressbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component to the two-argument overload, which in turn
        // passes no parent and no attach.
        return inflate(inflater, null);
    }

    public static ActivityExtendedProgressbarBinding bind(@androidx.annotation.NonNull View view) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    /**
     * _localFieldCount is the number of observable fields the subclass watches. It and the two
     * view references are supplied by the subclass constructor, which reads the views from its
     * bindings array.
     */
    public ActivityExtendedProgressbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout
            extendedProgressbarActivityConstraint, ExtendedProgressBar extendedProgressbarTest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extendedProgressbarActivityConstraint = extendedProgressbarActivityConstraint;
        this.extendedProgressbarTest = extendedProgressbarTest;
    }

    public static ActivityExtendedProgressbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null component, keeping the caller's root
        // and attach choice.
        return inflate(inflater, root, attachToRoot, null);
    }
}
