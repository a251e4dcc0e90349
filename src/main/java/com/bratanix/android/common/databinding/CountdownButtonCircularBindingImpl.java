/*
 * Pushes four properties of a CircularCountdownButtonVM onto one MaterialButton: background tint,
 * icon, icon tint and icon size. The model is observed in slot 0, and each property change sets
 * its own dirty bit. executeBindings reads and applies only the properties whose own bit, the
 * model bit (0x1) or the full-invalidate bit (0x20) is set. With a null model each value falls
 * back to 0 or null and is still applied.
 */
package com.bratanix.android.common.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bratanix.android.common.BR;
import com.bratanix.android.common.ui.view.countdownbutton.CircularCountdownButtonVM;

public class CountdownButtonCircularBindingImpl extends CountdownButtonCircularBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CountdownButtonCircularBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings collects the single tagged view, the button, at index 0.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }

  private CountdownButtonCircularBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 1
        , (MaterialButton) bindings[0]
        );
    this.countdownButtonCircular.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in all four masks tested in executeBindings, so an invalidation reapplies every
        // property.
        mDirtyFlags = 0x20L;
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
      setViewModel((CircularCountdownButtonVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CircularCountdownButtonVM ViewModel) {
    // Slot 0 observes the new model, replacing the observer on any previous one.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every property mask, so a new model reapplies all four properties.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CircularCountdownButtonVM) object, fieldId);
    }
    return false;
  }

  /**
   * Maps a change notification to a bit. BR._all marks the whole model and each known property id
   * marks only its own bit. Any other id returns false, so no rebind is requested.
   */
  private boolean onChangeViewModel(CircularCountdownButtonVM ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.backgroundColor) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.iconColor) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.iconSizePixels) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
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
        int viewModelBackgroundColor = 0;
        int viewModelIconColor = 0;
        Drawable viewModelIcon = null;
        int viewModelIconSizePixels = 0;
        CircularCountdownButtonVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
          // 0x23 is bits 0, 1 and 5; masks 0x25, 0x29 and 0x31 pair bits 2, 3 and 4 with the same
          // model and invalidate bits. A null model skips the reads and leaves the defaults of 0
          // or null.
          if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
            // read viewModel.backgroundColor
            viewModelBackgroundColor = viewModel.getBackgroundColor();
          }
          if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
            // read viewModel.icon
            viewModelIcon = viewModel.getIcon();
          }
          if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
            // read viewModel.iconColor
            viewModelIconColor = viewModel.getIconColor();
          }
          if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
            // read viewModel.iconSizePixels
            viewModelIconSizePixels = viewModel.getIconSizePixels();
          }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Background tint is applied only when getBuildSdkInt() is 21 or higher; on older
            // builds the color is read but not set.
            if (getBuildSdkInt() >= 21) {

                this.countdownButtonCircular.setBackgroundTintList(ColorStateList.valueOf(viewModelBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.countdownButtonCircular.setIcon(viewModelIcon);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Example: a BR.iconColor change sets 0x8. 0x8 & 0x29 is non-zero while 0x23, 0x25 and
            // 0x31 give zero, so only the icon tint is read and set again.
            this.countdownButtonCircular.setIconTint(ColorStateList.valueOf(viewModelIconColor));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.countdownButtonCircular.setIconSize(viewModelIconSizePixels);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.backgroundColor
      flag 2 (0x4L): viewModel.icon
      flag 3 (0x8L): viewModel.iconColor
      flag 4 (0x10L): viewModel.iconSizePixels
      flag 5 (0x20L): null
  flag mapping end*/
}
