/*
 * Recycler adapter listing passenger options as stepper rows. onCreateViewHolder builds and wires
 * each TariffItemView once; onBindViewHolder pushes one option's name, icon, limit, count and edit
 * mode into it and attaches a RowListener that carries the adapter, holder and option back to the
 * row callbacks. The public changeListener, cast to ValueListener by the rows, receives value and
 * favorite changes; when it is null no callback is made. favoritesMode and readOnly are set per
 * list by setItems.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.PassengerOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class TariffAdapter extends RecyclerView.Adapter {
   public ViewGroup changeListener;
   public boolean extraStartPadding;
   public boolean alternatingRows = false;
   public boolean favoritesMode = false;
   public final ArrayList items = new ArrayList();
   public final Locale locale;
   public boolean readOnly = false;


   public TariffAdapter(Locale locale) {
      this.locale = locale;
   }

   public final void setItems(Collection collection, boolean favoritesMode, boolean readOnly) {
      this.readOnly = readOnly;
      this.favoritesMode = favoritesMode;
      // Items are copied into the adapter's own list, so later changes to the passed collection
      // are not seen.
      ArrayList items = this.items;
      items.clear();
      items.addAll(collection);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder viewHolder = (ItemViewHolder)holder;
      TariffItemView row = viewHolder.row;
      ArrayList items = this.items;
      EditMode mode;
      PassengerOption option;
      row.setText(PassengerTypeViews.name(row.getContext(), ((PassengerOption)items.get(position)).type, this.locale));
      row = viewHolder.row;
      row.setIcon(PassengerTypeViews.icon(row.getContext(), ((PassengerOption)items.get(position)).type));
      row = viewHolder.row;
      option = (PassengerOption)items.get(position);
      // The listener is attached before the limit and count are applied because setMaxValue may
      // lower the value with notify on, which reads the listener.
      row.setListener(new RowListener(this, viewHolder, option));
      row.setMaxValue(option.maxValue);
      // Silent set: the stored count is not reported back as a change.
      row.setTariffValue(option.count);
      // Favorites mode takes precedence over read-only; availability only decides whether the
      // non-read-only variants are greyed.
      if (this.favoritesMode) {
         if (option.available) {
            mode = EditMode.FAVORITE_EDITION;
         } else {
            mode = EditMode.FAVORITE_EDITION_CHANGE_VALUE_DISABLED;
         }

         row.setActivityMode(mode);
      } else if (this.readOnly) {
         row.setActivityMode(EditMode.READ_ONLY);
      } else {
         EditMode writeMode;
         if (option.available) {
            writeMode = EditMode.WRITE_VALUE;
         } else {
            writeMode = EditMode.WRITE_VALUE_DISABLED;
         }

         row.setActivityMode(writeMode);
      }

      if (this.favoritesMode) {
         row.setTariffFavoriteCheckboxState(option.selected);
      }

      if (this.alternatingRows) {
         // Even positions get one color and odd positions the other; with alternatingRows off, the
         // background is left as it is.
         if (position % 2 == 0) {
            View itemView = viewHolder.itemView;
            int color = itemView.getContext().getResources().getColor(2131034234);
            itemView.setBackgroundColor(color);
         } else {
            View itemView = viewHolder.itemView;
            int color = itemView.getContext().getResources().getColor(2131034898);
            itemView.setBackgroundColor(color);
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TariffItemView row = new TariffItemView(parent.getContext());
      // Starting value 0 and limit 9 hold until a bind calls setMaxValue and setTariffValue.
      row.value = 0;
      row.maxValue = 9;
      View.inflate(row.getContext(), 2131492976, row);
      row.titleText = row.findViewById(2131297129);
      row.iconView = row.findViewById(2131297125);
      row.valueText = row.findViewById(2131297127);
      row.incrementButton = row.findViewById(2131297128);
      row.decrementButton = row.findViewById(2131297126);
      row.favoriteCheckBox = row.findViewById(2131297124);
      row.mode = EditMode.WRITE_VALUE;
      row.incrementButton.setOnClickListener(new StepClickListener(row, 0));
      row.decrementButton.setOnClickListener(new StepClickListener(row, 1));
      row.favoriteCheckBox.setOnClickListener(new StepClickListener(row, 2));
      // refreshState runs only after every child view and the mode are assigned, since it reads
      // all of them; force applies both button icons the first time.
      row.refreshState(true);
      ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
      int padding = row.getContext().getResources().getDimensionPixelSize(2131100442);
      row.setLayoutParams(layoutParams);
      int endPadding = padding;
      // The extra dimension is added to the end (right) padding only, not the start.
      if (this.extraStartPadding) {
         Resources resources = row.getContext().getResources();
         endPadding = resources.getDimensionPixelSize(2131099741) + padding;
      }

      row.setPadding(padding, padding, endPadding, padding);
      ItemViewHolder viewHolder = new ItemViewHolder(row);
      viewHolder.row = row;
      return viewHolder;
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      ((ItemViewHolder)holder).row.setListener((RowListener)null);
      super.onViewRecycled(holder);
   }
}
