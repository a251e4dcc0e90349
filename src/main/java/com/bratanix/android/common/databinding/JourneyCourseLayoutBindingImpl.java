/*
 * Implements the journey course layout binding. The constructor maps the inflated tree into a
 * three-slot array and passes the two ID'd views to the parent class. It then tags the root and
 * marks the binding dirty. No view reads the view model, so executeBindings only clears the dirty
 * flags. A whole-object change on observed local field 0 sets flag 0x1 and reports that a rebind
 * is needed. mDirtyFlags is read and written only under the instance lock.
 */
package com.bratanix.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.BR;
import com.bratanix.android.common.R;

public class JourneyCourseLayoutBindingImpl extends JourneyCourseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to its slot in the array that mapBindings returns; slot 0 is kept for the
        // root, so 1 and 2 are the helper frame and the stop list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout_height_helper, 1);
        sViewsWithIds.put(R.id.stop_list_view, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public JourneyCourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two views listed in sViewsWithIds; sIncludes is null
        // because the layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JourneyCourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observable slot, index 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.InlineActionModedRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root FrameLayout before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag rather than ORing it in: the all-ones field value is
                // replaced by 0x2, which still makes hasPendingBindings true until executeBindings
                // runs.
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
        // Only BR.viewModel is handled; any other ID returns false so the caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseViewVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseViewVM ViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested, since
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseViewVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.bratanix.android.common.ui.fragments.journeycourse.JourneyCourseViewVM ViewModel, int fieldId) {
        // Only BR._all sets flag 0x1; a notification for a single field ID returns false and
        // leaves the flags unchanged.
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
            // Resetting to 0 is the whole pass, so hasPendingBindings returns false afterwards
            // until something sets a flag again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
