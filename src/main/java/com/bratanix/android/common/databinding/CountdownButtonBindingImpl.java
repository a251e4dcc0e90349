/*
 * Binds one CountdownButtonVM to a pair of button views. The circular view is shown only when the
 * model is a CircularCountdownButtonVM, and the rectangular view only when it is a
 * RectangularCountdownButtonVM; both are GONE for a model of any other type or for null.
 * setViewModel and the observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, picks which branches to recompute, and hands
 * each view either the model cast to its type or null through the matching databinding extension.
 * Five observer slots (0 to 4) watch the model under its different casts.
 */
package com.bratanix.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.BR;
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonDatabindingExtensions;
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonVM;
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonView;
import com.bratanix.android.common.ui.view.countdownbutton.CountdownButtonVM;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonDatabindingExtensions;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonVM;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonView;

public class CountdownButtonBindingImpl extends CountdownButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings finds views only through their binding tags, with
        // no included layouts and no views known by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CountdownButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects 2 tagged views from the roots; index 0 must be the circular view
        // and index 1 the rectangular view, to match the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private CountdownButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 5 is the number of observer slots, matching the localFieldId cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, roots[0], 5
            , (CircularCountdownButtonView) bindings[0]
            , (RectangularCountdownButtonView) bindings[1]
            );
        // Clearing the tags removes the binding markers left on the views by inflation once the
        // views have been captured.
        this.circularButtonOption.setTag(null);
        this.rectangularButtonOption.setTag(null);
        setRootTag(roots);
        // Marks everything dirty, so the first executeBindings sets both visibilities and both
        // view models even before any model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask tested in executeBindings (0x39, 0x2e and
                // 0x28) includes it, so all branches recompute.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // the variable was not applied. A value that is not a CountdownButtonVM fails with
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CountdownButtonVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountdownButtonVM ViewModel) {
        // Slot 3 observes the new model and drops the observer on the previous one, so later
        // whole-object changes reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x39, 0x2e and 0x28, so a new model recomputes both type
            // checks, both visibilities and both view models.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot it was registered in: 0 and 4 hold the circular
        // cast, 1 and 2 the rectangular cast, and 3 the raw model. An unknown slot returns false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstanceofCircularCountdownButtonVMCircularCountdownButtonVMViewModelJavaLangObjectNull((CircularCountdownButtonVM) object, fieldId);
            case 1 :
                return onChangeViewModelInstanceofRectangularCountdownButtonVMRectangularCountdownButtonVMViewModelJavaLangObjectNull((RectangularCountdownButtonVM) object, fieldId);
            case 2 :
                return onChangeRectangularCountdownButtonVMViewModel((RectangularCountdownButtonVM) object, fieldId);
            case 3 :
                return onChangeViewModel((CountdownButtonVM) object, fieldId);
            case 4 :
                return onChangeCircularCountdownButtonVMViewModel((CircularCountdownButtonVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstanceofCircularCountdownButtonVMCircularCountdownButtonVMViewModelJavaLangObjectNull(CircularCountdownButtonVM ViewModelInstanceofCircularCountdownButtonVMCircularCountdownButtonVMViewModelJavaLangObjectNull, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A single-property change returns
        // false, because executeBindings reads no individual property of the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstanceofRectangularCountdownButtonVMRectangularCountdownButtonVMViewModelJavaLangObjectNull(RectangularCountdownButtonVM ViewModelInstanceofRectangularCountdownButtonVMRectangularCountdownButtonVMViewModelJavaLangObjectNull, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRectangularCountdownButtonVMViewModel(RectangularCountdownButtonVM RectangularCountdownButtonVMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CountdownButtonVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircularCountdownButtonVMViewModel(CircularCountdownButtonVM CircularCountdownButtonVMViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing the flags under the lock means changes that arrive during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountdownButtonVM viewModel = mViewModel;
        boolean viewModelInstanceofRectangularCountdownButtonVM = false;
        int viewModelInstanceofRectangularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone = 0;
        boolean viewModelInstanceofCircularCountdownButtonVM = false;
        int viewModelInstanceofCircularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone = 0;
        RectangularCountdownButtonVM ViewModel = null;
        CircularCountdownButtonVM circularViewModel = null;

        // 0x3f covers bits 0 to 5, the slot bits and the invalidate bit. Bits 6 and up are set
        // only inside this method, to record which branch each type check took.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 is bits 0, 3, 4 and 5: any change that can alter which circular model, if any,
            // applies.
            if ((dirtyFlags & 0x39L) != 0) {
                    // read viewModel instanceof CircularCountdownButtonVM
                    viewModelInstanceofCircularCountdownButtonVM = viewModel instanceof CircularCountdownButtonVM;
                if((dirtyFlags & 0x39L) != 0) {
                    if(viewModelInstanceofCircularCountdownButtonVM) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // 0x28 is bits 3 and 5, so visibility is recomputed only for a new model or a full
                // invalidation, not for a whole-object change inside a slot.
                if ((dirtyFlags & 0x28L) != 0) {
                    // read viewModel instanceof CircularCountdownButtonVM ? View.VISIBLE : View.GONE
                    viewModelInstanceofCircularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone = ((viewModelInstanceofCircularCountdownButtonVM) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    if(viewModelInstanceofCircularCountdownButtonVM) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }

            // 0x2e is bits 1, 2, 3 and 5, the rectangular counterpart of 0x39.
            if ((dirtyFlags & 0x2eL) != 0) {
                    // read viewModel instanceof RectangularCountdownButtonVM
                    viewModelInstanceofRectangularCountdownButtonVM = viewModel instanceof RectangularCountdownButtonVM;
                if((dirtyFlags & 0x2eL) != 0) {
                    if(viewModelInstanceofRectangularCountdownButtonVM) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    // read viewModel instanceof RectangularCountdownButtonVM ? View.VISIBLE : View.GONE
                    viewModelInstanceofRectangularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone = ((viewModelInstanceofRectangularCountdownButtonVM) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    if(viewModelInstanceofRectangularCountdownButtonVM) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Bit 0x200 is set only when the type check above passed, so the cast cannot fail; slot 2
        // then observes the rectangular model.
        if ((dirtyFlags & 0x200L) != 0) {

                ViewModel = (viewModel != null) ? (RectangularCountdownButtonVM) viewModel : null;
                updateRegistration(2, ViewModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                circularViewModel = (viewModel != null) ? (CircularCountdownButtonVM) viewModel : null;
                updateRegistration(4, circularViewModel);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // For a model of another type or null, circularViewModel stays null, so slot 0 drops
            // its observer and the circular view receives null. Example: a
            // RectangularCountdownButtonVM sets bits 0x40 and 0x200, so the circular view gets
            // null and GONE while the rectangular view gets the model and VISIBLE.
            circularViewModel = (viewModelInstanceofCircularCountdownButtonVM) ? circularViewModel : null;
            updateRegistration(0, circularViewModel);

        }
        if ((dirtyFlags & 0x2eL) != 0) {

            ViewModel = (viewModelInstanceofRectangularCountdownButtonVM) ? ViewModel : null;
            updateRegistration(1, ViewModel);

        }
        // Both visibilities are applied together. A circular model shows the circular view and
        // hides the rectangular one, and a model of neither type, or null, hides both.
        if ((dirtyFlags & 0x28L) != 0) {

            this.circularButtonOption.setVisibility(viewModelInstanceofCircularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone);
            this.rectangularButtonOption.setVisibility(viewModelInstanceofRectangularCountdownButtonVMViewModelViewVisibleViewModelViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Runs whenever any circular-related bit is set, so a switch from a circular model to
            // another type passes null here.
            CircularCountdownButtonDatabindingExtensions.setViewModel(this.circularButtonOption, circularViewModel);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            RectangularCountdownButtonDatabindingExtensions.setViewModel(this.rectangularButtonOption, ViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel as CircularCountdownButtonVM, or null
        flag 1 (0x2L): viewModel as RectangularCountdownButtonVM, or null
        flag 2 (0x4L): (RectangularCountdownButtonVM) viewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): (CircularCountdownButtonVM) viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel is not a CircularCountdownButtonVM
        flag 7 (0x80L): viewModel is a CircularCountdownButtonVM
        flag 8 (0x100L): viewModel is not a RectangularCountdownButtonVM
        flag 9 (0x200L): viewModel is a RectangularCountdownButtonVM
        flag 10 (0x400L): rectangularButtonOption gone
        flag 11 (0x800L): rectangularButtonOption visible
        flag 12 (0x1000L): circularButtonOption gone
        flag 13 (0x2000L): circularButtonOption visible
    flag mapping end*/
}
