/*
 * Touch listener that, depending on kind, either starts dragging a stop row in favorite edit mode
 * or toggles a dropdown when the finger is lifted.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.stops.StopItemListener;
import app.stops.StopListAdapter;
import app.stops.StopViewHolder;
import app.ui2.PresenterDialogFragment;
import dao.StopRowListener;
import inputfield.DropdownHandler;

public final class TouchHandler implements View.OnTouchListener {
  /**
   * 0 expects an ApproachableItemView target; any other value expects a DropdownHandler.
   */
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

        // performClick runs for every touch event delivered here, not just the release.
        v.performClick();

        final StopRowListener holder = (StopRowListener) approachableItemView.listener;
        final StopListAdapter stopListAdapter = (StopListAdapter) holder.adapter;

        // In favorite edit mode a touch on the item starts dragging it.
        if (stopListAdapter.favoriteEditMode) {
            final PresenterDialogFragment listener = stopListAdapter.listener;
            if (listener != null) {
                ((StopItemListener) listener).onStartDrag((StopViewHolder) holder.viewHolder);
                // Returning true consumes the touch so the drag owns it; otherwise false lets
                // normal handling continue.
                return true;
            }
        }
        return false;

        default:
            final DropdownHandler dropdown = (DropdownHandler) target;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            final long timeDiffMSec = System.currentTimeMillis() - dropdown.lastTouchTime;
            // A release more than 300 ms after the last toggle, or with the clock gone backwards,
            // clears dropdownDirty before toggling; for example, releases 200 ms apart keep it
            // true.
            if (timeDiffMSec < 0L || timeDiffMSec > 300L) {
                dropdown.dropdownDirty = false;
            }
            dropdown.toggleDropdown();
            dropdown.dropdownDirty = true;
            dropdown.lastTouchTime = System.currentTimeMillis();
        }
        break;
        }
    // Dropdown touches are never consumed.
    return false;
    }

}
