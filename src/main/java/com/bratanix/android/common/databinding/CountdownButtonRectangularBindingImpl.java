/*
 * Applies a RectangularCountdownButtonVM to the rectButtonCenter button: its label as text, its
 * label color as text color and its icon as the start compound drawable. The model is observed in
 * slot 0, and each property change marks its own dirty bit. A new model (0x1) or a full
 * invalidation (0x10) reapplies all three values, while a single property change reapplies only
 * its own value.
 */
package com.bratanix.android.common.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bratanix.android.common.BR;
import com.bratanix.android.common.ui.view.countdownbutton.RectangularCountdownButtonVM;

public class CountdownButtonRectangularBindingImpl extends CountdownButtonRectangularBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CountdownButtonRectangularBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }

  private CountdownButtonRectangularBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 1
        , (MaterialButton) bindings[0]
        );
    this.rectButtonCenter.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in all three masks 0x13, 0x15 and 0x19, so every value is reapplied.
        mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((RectangularCountdownButtonVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RectangularCountdownButtonVM ViewModel) {
    // Slot 0 observes the new model, replacing the observer on any previous one.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every mask, so a new model reapplies label, color and icon.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((RectangularCountdownButtonVM) object, fieldId);
    }
    return false;
  }

  /**
   * BR._all marks the whole model, and label, labelColor and icon each mark their own bit. Any
   * other property id returns false, so no rebind is requested.
   */
  private boolean onChangeViewModel(RectangularCountdownButtonVM ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.label) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.labelColor) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a change that arrives mid-pass set bits for the next pass.
      mDirtyFlags = 0;
    }
        int viewModelLabelColor = 0;
        java.lang.String viewModelLabel = null;
        Drawable viewModelIcon = null;
        RectangularCountdownButtonVM viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
          // 0x15 is bits 0, 2 and 4, 0x13 is bits 0, 1 and 4, and 0x19 is bits 0, 3 and 4. A null
          // model leaves label null, color 0 and icon null, and these are still applied below.
          if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
            // read viewModel.labelColor
            viewModelLabelColor = viewModel.getLabelColor();
          }
          if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
            // read viewModel.label
            viewModelLabel = viewModel.getLabel();
          }
          if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
            // read viewModel.icon
            viewModelIcon = viewModel.getIcon();
          }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text matches the current
            // text, so an unchanged label does not reset the button's text.
            TextViewBindingAdapter.setText(this.rectButtonCenter, viewModelLabel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null model the color is 0, which is fully transparent.
            this.rectButtonCenter.setTextColor(viewModelLabelColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // the icon becomes the start drawable, the other compound drawables are kept
            TextView textView = this.rectButtonCenter;
            if (viewModelIcon != null) {
                // setCompoundDrawablesRelative draws with the bounds already on the drawable, so
                // the icon is first sized to its intrinsic width and height.
                viewModelIcon.setBounds(0, 0, viewModelIcon.getIntrinsicWidth(), viewModelIcon.getIntrinsicHeight());
            }
            // The relative array is ordered start, top, end, bottom, so indices 1 to 3 keep the
            // current top, end and bottom drawables; a null icon removes only the start drawable.
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(viewModelIcon, compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.label
      flag 2 (0x4L): viewModel.labelColor
      flag 3 (0x8L): viewModel.icon
      flag 4 (0x10L): null
  flag mapping end*/
}
