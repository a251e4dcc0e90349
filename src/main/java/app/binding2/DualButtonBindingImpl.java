/*
 * Binds a ScreenState to the enabled state of two buttons. setViewModel observes the view model in
 * slot 0 and marks bit 1, onFieldChange maps its field changes to bits 2 and 4, and invalidateAll
 * sets bit 8. executeBindings takes a snapshot of the bits, clears them, and then enables btnFirst
 * from failed and btnSecond from loading, each only when its own mask is dirty.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import ui.ScreenState;

public final class DualButtonBindingImpl extends DualButtonBinding {
   /**
    * Maps layout view ids to binding slots 3 to 10; no fields in this class hold these views.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131296441, 3);
      sViewsWithIds.put(2131296439, 4);
      sViewsWithIds.put(2131296763, 5);
      sViewsWithIds.put(2131296814, 6);
      sViewsWithIds.put(2131296392, 7);
      sViewsWithIds.put(2131296717, 8);
      sViewsWithIds.put(2131296653, 9);
      sViewsWithIds.put(2131296497, 10);
   }

   public DualButtonBindingImpl(View root, MaterialButton btnFirst, MaterialButton btnSecond) {
      super(root, btnFirst, btnSecond);
      setRootTag(root);
   }

   public static Object[] mapBindings(View root) {
      // Allocates 11 slots so the indexes up to 10 from sViewsWithIds fit.
      return mapBindings(null, root, 11, null, sViewsWithIds);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ScreenState viewModel = this.mViewModel;
      boolean firstEnabled = false;
      boolean secondEnabled;
      // 0xb (1|2|8) covers btnFirst and 0xd (1|4|8) covers btnSecond; a null view model leaves
      // both false, so both buttons are disabled. For example, if field 5 fires alone it sets bit
      // 4, and only btnSecond is updated.
      if((0xfL & dirtyFlags) != 0L) {
         secondEnabled = (dirtyFlags & 0xdL) != 0L && viewModel != null ? viewModel.loading : false;
         if((dirtyFlags & 0xbL) != 0L && viewModel != null) {
            firstEnabled = viewModel.failed;
         }
      } else {
         secondEnabled = false;
      }
      if((0xbL & dirtyFlags) != 0L) {
         this.btnFirst.setEnabled(firstEnabled);
      }
      if((dirtyFlags & 0xdL) != 0L) {
         this.btnSecond.setEnabled(secondEnabled);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 8 is in both button masks, so one rebind refreshes both.
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      switch(localFieldId) {
      case 0:
         ScreenState changedViewModel = (ScreenState)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
         } else if(fieldId == 6) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
         } else {
            if(fieldId != 5) {
               break;
            }

            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
         }

         handled = true;
      }

      return handled;
   }

   @Override
   public final void setViewModel(ScreenState viewModel) {
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(45);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(45 == variableId) {
         this.setViewModel((ScreenState)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
