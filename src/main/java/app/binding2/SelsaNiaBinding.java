/*
 * Keeps the activated state of one button in step with the view model's expanded flag. Setting a
 * view model, or a change of its property 0 or 13, sets dirty bit 1, and a rebind follows.
 * executeBindings clears the flags and reads expanded again. Every read and write of mDirtyFlags
 * happens under the binding's own lock.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selsania.view2.SelsaNiaViewModel;
import com.bratanix.android.bobapp.R;

/**
 * Data binding of journey_selection_view: the show-all button is activated while the passenger
 * lists are expanded (property 13).
 */
public final class SelsaNiaBinding extends ViewDataBinding {
    public SelsaNiaViewModel mViewModel;
    public final View showAllButton;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 1, so a binding
     * is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public SelsaNiaBinding(View[] views) {
        // The 1 is the number of observed local fields; only the view model is observed, as local
        // field 0.
        super(null, views[0], 1);
        this.showAllButton = views[0].findViewById(R.id.bt_continue);
        // Clears the root's tag before setRootTag tags the views with this binding.
        views[0].setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    public static SelsaNiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.journey_selection_view, root, attachToRoot, component);
    }

    public final void setViewModel(SelsaNiaViewModel viewModel) {
        // Observes the new view model as local field 0, so that its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 44 is the same variable id that setVariable matches.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (variableId == 44) {
            setViewModel((SelsaNiaViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means every property changed, and 13 is the property the button depends on.
        // Returning true lets the base class schedule the rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 13)) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // A null view model leaves the button not activated.
        showAllButton.setActivated(mViewModel != null && mViewModel.expanded);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
