/*
 * Declares the shape of a binding for two buttons: the pair of MaterialButton views plus a
 * ScreenState view model, with one observable slot passed to ViewDataBinding and setViewModel left
 * to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ui.ScreenState;

public abstract class DualButtonBinding extends ViewDataBinding {
   public static final int ZERO;
   public ScreenState mViewModel;
   public final MaterialButton btnFirst;
   public final MaterialButton btnSecond;

   static {
      ZERO = 0;
   }

   public DualButtonBinding(View root, MaterialButton btnFirst, MaterialButton btnSecond) {
      super(null, root, 1);
      this.btnFirst = btnFirst;
      this.btnSecond = btnSecond;
   }

   public abstract void setViewModel(ScreenState viewModel);
}
