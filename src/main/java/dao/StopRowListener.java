package dao;

import app.stops.StopListAdapter;
import app.stops.StopViewHolder;
import app.ui.ApproachableItemListener;
import booking.BookingEvent;

/**
 * Kind 11: the listener of one stop list row, holding its adapter, entry and view holder.
 */
public final class StopRowListener implements ApproachableItemListener {
    public final int kind;
    public Object adapter;
    public Object stop;
    public Object viewHolder;

    /**
     * The arguments are typed but stored as Object, so readers must cast them back. kind is stored
     * as given.
     */
    public StopRowListener(StopListAdapter adapter, BookingEvent stop, StopViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.stop = stop;
        this.viewHolder = viewHolder;
    }
}
