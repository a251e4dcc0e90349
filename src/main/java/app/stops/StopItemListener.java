/*
 * Callbacks a stop row raises: starting a drag, toggling a favorite, selecting a stop and asking
 * for its info.
 */
package app.stops;

import booking.BookingEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface StopItemListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onFavoriteChanged(BookingEvent favoriteStop, boolean isFavorite);

    void onStopSelected(BookingEvent stop);

    void onStopInfo(BookingEvent stop);
}
