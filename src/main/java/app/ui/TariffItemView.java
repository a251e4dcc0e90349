/*
 * One passenger-option row with a title, an icon or favorite checkbox, a value text and increment
 * and decrement buttons. Its EditMode and the value and maxValue pair decide, in refreshState,
 * which controls are shown, enabled and dimmed. The setters change value only through setValue,
 * which range-checks, refreshes, and when asked writes the count into the bound option and
 * notifies the adapter's change listener. The child view fields must be assigned before any setter
 * that refreshes runs.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.booking.PassengerOption;
import androidx.core.content.res.ResourcesCompat;

public final class TariffItemView extends ConstraintLayout {
   public TextView valueText;
   public ImageView iconView;
   public TextView titleText;
   public ImageButton incrementButton;
   public ImageButton decrementButton;
   public CheckBox favoriteCheckBox;
   public int value;
   public int maxValue;
   public RowListener listener;
   public EditMode mode;

   public TariffItemView(Context context) {
      super(context);
   }

   private void setEnabledStatus(boolean enabled) {
      float alpha;
      // Modes ending in _DISABLED dim the row to 30% opacity; the checkbox is never dimmed.
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.3F;
      }

      this.titleText.setAlpha(alpha);
      this.iconView.setAlpha(alpha);
      this.valueText.setAlpha(alpha);
      this.incrementButton.setAlpha(alpha);
      this.decrementButton.setAlpha(alpha);
   }

   public final void refreshState(boolean force) {
      // Enabled states are captured before they change so button icons are reloaded only when a
      // state flips, unless force is set.
      boolean wasIncrementEnabled = this.incrementButton.isEnabled();
      boolean wasDecrementEnabled = this.decrementButton.isEnabled();
      // Only the writable modes let the value be stepped
      boolean editable = this.mode == EditMode.WRITE_VALUE || this.mode == EditMode.FAVORITE_EDITION;
      View decrement = this.decrementButton;
      // Example: with maxValue 9 and value 9 in WRITE_VALUE, decrement is enabled and increment is
      // disabled.
      decrement.setEnabled(editable && this.value > 0);
      editable = this.mode == EditMode.WRITE_VALUE || this.mode == EditMode.FAVORITE_EDITION;
      View increment = this.incrementButton;
      increment.setEnabled(editable && this.value < this.maxValue);
      int visibility;
      if (this.mode == EditMode.READ_ONLY) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.decrementButton.setVisibility(visibility);
      if (this.mode == EditMode.READ_ONLY) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.incrementButton.setVisibility(visibility);
      // In favorite modes the checkbox takes the place of the icon
      boolean favoriteMode = this.mode == EditMode.FAVORITE_EDITION || this.mode == EditMode.FAVORITE_EDITION_CHANGE_VALUE_DISABLED;
      View checkBox = this.favoriteCheckBox;
      checkBox.setVisibility(favoriteMode ? 0 : 8);
      View icon = this.iconView;
      icon.setVisibility(favoriteMode ? 8 : 0);
      TextView valueView = this.valueText;
      // Read-only and editable modes format the value with different string resources.
      if (this.mode == EditMode.READ_ONLY) {
         String readOnlyText = this.getContext().getString(2131952142, this.value);
         valueView.setText(readOnlyText);
      } else {
         String editableText = this.getContext().getString(2131952141, this.value);
         valueView.setText(editableText);
      }

      boolean enabled = true;
      EditMode currentMode = this.mode;
      if (currentMode == EditMode.WRITE_VALUE_DISABLED || currentMode == EditMode.FAVORITE_EDITION_CHANGE_VALUE_DISABLED) {
         enabled = false;
      }

      this.setEnabledStatus(enabled);
      if (force || this.incrementButton.isEnabled() != wasIncrementEnabled) {
         this.applyButtonIcon(this.incrementButton, 2131165467);
      }

      if (force || this.decrementButton.isEnabled() != wasDecrementEnabled) {
         this.applyButtonIcon(this.decrementButton, 2131165459);
      }
   }

   public final void setValue(int newValue, boolean notify) {
      // Out-of-range or unchanged values are ignored: with maxValue 9 and value 9, a step to 10
      // does nothing and fires no callback.
      if (newValue <= this.maxValue && newValue >= 0 && newValue != this.value) {
         this.value = newValue;
         this.refreshState(false);
         if (notify) {
            RowListener rowListener = this.listener;
            // When notifying, a null listener throws.
            newValue = this.value;
            RowListener listener = rowListener;
            TariffAdapter adapter = listener.adapter;
            if (adapter.changeListener != null) {
               // When the holder's row is this row, setTariffValue sees an unchanged value and
               // returns at once.
               TariffItemView row = listener.holder.row;
               row.setTariffValue(newValue);
               PassengerOption option = listener.option;
               // The bound option's count is updated before the listener hears of it, so the next
               // bind shows the new value.
               option.count = newValue;
               ((ValueListener)adapter.changeListener).onValueChanged(option, newValue);
            }
         }
      }

   }

   public final void applyButtonIcon(ImageButton button, int drawableId) {
      Resources resources = this.getResources();
      // A fresh theme per call gets either the enabled or the disabled style, and the drawable is
      // resolved against it.
      Resources.Theme theme = resources.newTheme();
      boolean enabled = button.isEnabled();
      int style = 2132017600;
      if (!enabled) {
         style = 2132017599;
      }

      theme.applyStyle(style, false);
      Resources currentResources = this.getResources();
      button.setBackground(ResourcesCompat.getDrawable(currentResources, drawableId, theme));
   }

   public void setActivityMode(EditMode mode) {
      // Setting the current mode again does no refresh.
      if (mode != this.mode) {
         this.mode = mode;
         this.refreshState(false);
      }

   }

   public void setIcon(Drawable drawable) {
      this.iconView.setImageDrawable(drawable);
   }

   public void setListener(RowListener listener) {
      this.listener = listener;
   }

   public void setMaxValue(int maxValue) {
      // Zero or negative limits are ignored; if the current value exceeds the new limit it is
      // clamped with notify on, which needs a listener.
      if (maxValue > 0 && maxValue != this.maxValue) {
         this.maxValue = maxValue;
         if (this.value > maxValue) {
            this.setValue(maxValue, true);
         } else {
            this.refreshState(false);
         }
      }

   }

   public void setTariffFavoriteCheckboxState(boolean checked) {
      this.favoriteCheckBox.setChecked(checked);
   }

   public void setTariffValue(int value) {
      // Sets the value without notifying the listener.
      this.setValue(value, false);
   }

   public void setText(String text) {
      this.titleText.setText(text);
   }
}
