/*
 * View holder for stop rows; the adapter assigns stopView after construction, not the constructor.
 */
package app.stops;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ApproachableItemView;

public final class StopViewHolder extends RecyclerView.ViewHolder {
    public ApproachableItemView stopView;

    public StopViewHolder(View view) {
        super(view);
    }
}
