/*
 * Watches the ExtendedProgressBarVM and records which of its properties changed as bits in
 * mDirtyFlags. On each rebind it copies only the affected values into the progress bar, the step
 * image tint and the three text views. setViewModel and onFieldChange set bits and request a
 * rebind, and executeBindings takes and clears the bits under the object's lock before applying
 * them. Bit 0x1 marks a new model, bits 0x2 to 0x100 mark single properties from maximum to
 * rightText, and 0x200 marks a full refresh.
 */
package com.bratanix.android.common.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.BR;
import com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBarVM;

public class CommonExtendedProgressbarBindingImpl extends CommonExtendedProgressbarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Pending-change bitmask guarded by synchronized(this); it starts as all ones and is replaced by
   * 0x200 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CommonExtendedProgressbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers the layout's six views into an array by index: 0 is the root
    // ConstraintLayout, 1 the progress bar, 2 the step image, and 3 to 5 the left, middle and
    // right texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommonExtendedProgressbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.baseProgressBar.setTag(null);
    this.extendedProgressbarConstraintLayout.setTag(null);
    this.imageProgressStep.setTag(null);
    this.textLeft.setTag(null);
    this.textMiddle.setTag(null);
    this.textRight.setTag(null);
    setRootTag(root);
    // Requests a first full pass, so the views show the model's state, or defaults, right after
    // creation.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x200, so this bit alone refreshes all views.
        mDirtyFlags = 0x200L;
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

  /**
   * Only BR.viewModel is accepted; any other id returns false and changes nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ExtendedProgressBarVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ExtendedProgressBarVM ViewModel) {
    // Moves the observer from any previous model to this one under local field 0, so the model's
    // property changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new model invalidates every property, since each mask in executeBindings also contains
      // 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ExtendedProgressBarVM) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a changed property id to its dirty bit and returns true so a rebind follows; an unknown
   * id returns false. BR._all, which stands for the whole model, sets 0x1 and so refreshes every
   * view.
   */
  private boolean onChangeViewModel(ExtendedProgressBarVM ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.maximum) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.minimum) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.progress) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.progressBarProgressColor) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.progressBarStepColor) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.leftText) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.middleText) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.rightText) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // A change that arrives while the views are being set adds bits for the next pass instead of
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringMiddleText = null;
    int textMiddleVisibility = 0;
    int integerViewModelMaximum = 0;
    int integerViewModelProgressBarProgressColor = 0;
    int integerViewModelMinimum = 0;
    java.lang.String javaLangStringRightText = null;
    java.lang.String viewModelMiddleText = null;
    int integerViewModelProgress = 0;
    java.lang.String javaLangStringLeftText = null;
    // Read once, so the whole pass uses one model; when it is null, every getter below is skipped
    // and the views get 0 or null.
    com.bratanix.android.common.ui.view.extendedprogressbar.ExtendedProgressBarVM viewModel = mViewModel;
    int integerViewModelProgressBarStepColor = 0;
    java.lang.String viewModelLeftText = null;
    int viewModelProgressBarProgressColor = 0;
    int viewModelMaximum = 0;
    int viewModelProgress = 0;
    java.lang.String viewModelRightText = null;
    int viewModelProgressBarStepColor = 0;
    int viewModelMinimum = 0;

    if ((dirtyFlags & 0x3ffL) != 0) {


      // 0x281 is full refresh, middleText or new model. For example, a middleText change sets
      // 0x80, and 0x80 & 0x281 is nonzero, while 0x80 & 0x203 is zero, so only the middle text is
      // refreshed.
      if ((dirtyFlags & 0x281L) != 0) {

        if (viewModel != null) {
          // read viewModel.middleText
          viewModelMiddleText = viewModel.getMiddleText();
        }

        // An empty string still counts as text and keeps the view visible; only null hides it.
        javaLangStringMiddleText = (viewModelMiddleText);
        // the middle text is hidden when there is none
        textMiddleVisibility = javaLangStringMiddleText != null ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x203L) != 0) {

        if (viewModel != null) {
          // read viewModel.maximum
          viewModelMaximum = viewModel.getMaximum();
        }

        integerViewModelMaximum = (viewModelMaximum);
      }
      if ((dirtyFlags & 0x211L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressBarProgressColor
          viewModelProgressBarProgressColor = viewModel.getProgressBarProgressColor();
        }

        integerViewModelProgressBarProgressColor = (viewModelProgressBarProgressColor);
      }
      if ((dirtyFlags & 0x205L) != 0) {

        if (viewModel != null) {
          // read viewModel.minimum
          viewModelMinimum = viewModel.getMinimum();
        }

        integerViewModelMinimum = (viewModelMinimum);
      }
      if ((dirtyFlags & 0x301L) != 0) {

        if (viewModel != null) {
          // read viewModel.rightText
          viewModelRightText = viewModel.getRightText();
        }

        javaLangStringRightText = (viewModelRightText);
      }
      if ((dirtyFlags & 0x241L) != 0) {

        if (viewModel != null) {
          // read viewModel.leftText
          viewModelLeftText = viewModel.getLeftText();
        }

        javaLangStringLeftText = (viewModelLeftText);
      }
      if ((dirtyFlags & 0x209L) != 0) {

        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgress = viewModel.getProgress();
        }

        integerViewModelProgress = (viewModelProgress);
      }
      if ((dirtyFlags & 0x221L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressBarStepColor
          viewModelProgressBarStepColor = viewModel.getProgressBarStepColor();
        }

        integerViewModelProgressBarStepColor = (viewModelProgressBarStepColor);
      }
    }
    // Maximum is applied before minimum and progress because ProgressBar clamps both to its
    // current range.
    if ((dirtyFlags & 0x203L) != 0) {

      this.baseProgressBar.setMax(integerViewModelMaximum);
    }
    if ((dirtyFlags & 0x205L) != 0) {
      // api target 26

      if (getBuildSdkInt() >= 26) {
        // Below API 26 the minimum is never applied, and the bar keeps its own.
        baseProgressBar.setMin(integerViewModelMinimum);
      }
    }
    if ((dirtyFlags & 0x209L) != 0) {

      this.baseProgressBar.setProgress(integerViewModelProgress);
    }
    if ((dirtyFlags & 0x211L) != 0) {
      // api target 21

      if (getBuildSdkInt() >= 21) {
        // ColorStateList.valueOf uses the single ARGB int for every state; with no model that int
        // is 0, which is fully transparent.
        baseProgressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(integerViewModelProgressBarProgressColor));
      }
    }
    if ((dirtyFlags & 0x221L) != 0) {
      // api target 21

      if (getBuildSdkInt() >= 21) {
        this.imageProgressStep.setImageTintList(android.content.res.ColorStateList.valueOf(integerViewModelProgressBarStepColor));
      }
    }
    if ((dirtyFlags & 0x241L) != 0) {

      TextViewBindingAdapter.setText(this.textLeft, javaLangStringLeftText);
    }
    if ((dirtyFlags & 0x281L) != 0) {

      // Visibility and text change together, so a null middle text both clears the view and hides
      // it.
      this.textMiddle.setVisibility(textMiddleVisibility);
      TextViewBindingAdapter.setText(this.textMiddle, javaLangStringMiddleText);
    }
    if ((dirtyFlags & 0x301L) != 0) {

      TextViewBindingAdapter.setText(this.textRight, javaLangStringRightText);
    }
  }
}
