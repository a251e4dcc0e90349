/*
 * Concrete binding for binding_helper, whose only view is a FrameLayout root and whose single
 * variable is the model. Two dirty bits share mDirtyFlags: 0x1 is set when the observed model
 * reports a change to all of its fields, and 0x2 is set by invalidateAll. setVariable routes
 * BR.model to setModel, and onFieldChange routes local field 0 to onChangeModel. executeBindings
 * clears every bit without writing to the view.
 */
package com.bratanix.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.BR;

public class BindingHelperBindingImpl extends BindingHelperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view besides the root needs an ID mapping, so mapBindings fills only slot 0 of a
        // one-slot array.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BindingHelperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BindingHelperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the model, which is the slot
        // onFieldChange expects.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with the invalidate-all bit 0x2, dropping any pending
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop) variable);
        }
        else {
            // Any other ID leaves variableSet false, which tells the caller that the variable does
            // not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop Model) {
        // Stores the reference that getModel returns.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseStop Model, int fieldId) {
        // Only the whole-object notification marks the binding dirty; a change reported for any
        // single property ID returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
