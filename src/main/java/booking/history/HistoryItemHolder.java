/*
 * Keeps a row's SummaryView so the adapter can bind a BookingItem into it each time the row is
 * reused.
 */
package booking.history;

import app.ui.SummaryView;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryItemHolder extends RecyclerView.ViewHolder {
    public final SummaryView journeyView;

    public HistoryItemHolder(SummaryView summaryView) {
        super(summaryView);
        this.journeyView = summaryView;
    }
}
