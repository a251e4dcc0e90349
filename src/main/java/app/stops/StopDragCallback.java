/*
 * Drag rules for the stop list's ItemTouchHelper. A long press starts a drag that can only go up
 * or down, and each move step is forwarded to the owning fragment's adapter, which reorders its
 * items. Swiping is never enabled, so onSwiped has nothing to do.
 */
package app.stops;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class StopDragCallback extends ItemTouchHelper.Callback {
    public final StopSelectionFragment owner;

    public StopDragCallback(StopSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    // Items can be dragged up and down; swiping is disabled.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // owner.adapter is assigned in onViewCreated before this callback is built, so it is set
        // by the time a drag happens. Returning true tells ItemTouchHelper the move took effect.
        owner.adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
