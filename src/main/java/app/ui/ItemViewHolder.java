/*
 * RecyclerView holder keeping its TariffItemView row; the adapter assigns row after construction.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public TariffItemView row;

   public ItemViewHolder(View view) {
      super(view);
   }
}
