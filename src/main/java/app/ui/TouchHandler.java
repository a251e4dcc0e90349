package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.stops.StopItemListener;
import app.stops.StopListAdapter;
import app.stops.StopViewHolder;
import app.ui2.PresenterDialogFragment;
import dao.StopDao;

/**
 * kind 0 handles a list item touch.
 */
public final class TouchHandler implements View.OnTouchListener {
  public final int kind;
    public final Object target;


    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
        final ApproachableItemView approachableItemView = (ApproachableItemView) target;

        // The click is performed first so accessibility click handling still runs even when the
        // touch starts a drag.
        v.performClick();

        final StopDao holder = (StopDao) approachableItemView.listener;
        final StopListAdapter stopListAdapter = (StopListAdapter) holder.adapter;

        // In favorite edit mode a touch on the item starts dragging it.
        if (stopListAdapter.favoriteEditMode) {
            final PresenterDialogFragment listener = stopListAdapter.listener;
            if (listener != null) {
                ((StopItemListener) listener).onStartDrag((StopViewHolder) holder.viewHolder);
                // Returning true consumes the touch so the list does not also handle it as a
                // normal press.
                return true;
            }
        }
        return false;

        }
    return false;
    }

}
