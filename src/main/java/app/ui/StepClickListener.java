/*
 * Click handler shared by a row's three controls, chosen by action: 0 steps the value up, 1 steps
 * it down, and any other value handles the favorite checkbox. Steps go through setValue with
 * notify on, so the range check and the listener call happen there.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;


public final class StepClickListener implements View.OnClickListener {
   public final TariffItemView row;

   public final int action;

   public StepClickListener(TariffItemView row, int action) {
      this.action = action;
      this.row = row;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         TariffItemView incrementRow = this.row;
         incrementRow.setValue(incrementRow.value + 1, true);
         break;
      case 1:
         TariffItemView decrementRow = this.row;
         decrementRow.setValue(decrementRow.value - 1, true);
         break;
      default:
         TariffItemView checkRow = this.row;
         RowListener listener = checkRow.listener;
         // The CheckBox has already toggled itself by the time onClick runs, so this is the new
         // state.
         boolean checked = checkRow.favoriteCheckBox.isChecked();
         // Assumes the row listener was set by TariffAdapter; a null listener throws
         // here.
         RowListener rowListener = listener;
         ViewGroup changeListener = rowListener.adapter.changeListener;
         boolean revert;
         if (changeListener != null) {
            // revert is true when the listener returns false.
            revert = ((ValueListener)changeListener).onFavoriteChanged(rowListener.option, checked) ^ true;
         } else {
            revert = true;
         }

         // Undo the toggle when nobody accepted the change
         if (revert) {
            CompoundButton checkBox = checkRow.favoriteCheckBox;
            checkBox.setChecked(checkBox.isChecked() ^ true);
         }
      }

   }
}
