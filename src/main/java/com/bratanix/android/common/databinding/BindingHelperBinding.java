/*
 * Declares the binding type for the binding_helper layout, which carries one nullable
 * JourneyCourseStop variable held in mModel. The factories resolve the layout through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. The non-deprecated
 * overloads pass a null binding component. Subclasses decide how setModel stores the model, and
 * getModel just reads mModel.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class BindingHelperBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel; it stays null until a model is set.
     */
    @Nullable
    protected com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop mModel;

    @Deprecated
    public static BindingHelperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // The data binding library inflates the layout and builds the binding class registered for
        // binding_helper.
        return (BindingHelperBinding) ViewDataBinding.inflateInternal(inflater,
                com.bratanix.android.common.R.layout.binding_helper, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static BindingHelperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        return (BindingHelperBinding) ViewDataBinding.inflateInternal(inflater,
                com.bratanix.android.common.R.layout.binding_helper, null, false, bindingComponent);
    }

    @Deprecated
    public static BindingHelperBinding bind(@androidx.annotation.NonNull View view,
            @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return (BindingHelperBinding) ViewDataBinding.bind(bindingComponent, view,
                com.bratanix.android.common.R.layout.binding_helper);
    }

    public static BindingHelperBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static BindingHelperBinding bind(@androidx.annotation.NonNull View view) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    /**
     * Passes its arguments straight to ViewDataBinding; this type declares no view fields, so
     * nothing else is stored.
     */
    public BindingHelperBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Callers reach implementations either directly or through setVariable with BR.model.
     */
    public abstract void setModel(@Nullable com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop model);
    @Nullable
    public com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop getModel() {
        return mModel;
    }

    public static BindingHelperBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // reading the shared mapper makes sure the binding utility is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, keeping the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, null);
    }
}
