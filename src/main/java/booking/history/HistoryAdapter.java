/*
 * Shows booking items in a RecyclerView. onCreateViewHolder builds a SummaryView by inflating a
 * layout into it and wiring its child views, then wraps it in a HistoryItemHolder, and
 * onBindViewHolder passes the item at each position to that view. items must be assigned before
 * the list is laid out, because getItemCount reads its size.
 */
package booking.history;

import bookings.BookingItem;
import app.ui.SummaryView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.text.DateFormat;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryItemHolder holder = (HistoryItemHolder) viewHolder;
        // A position at or past the end of the list leaves the holder showing whatever it was last
        // bound to.
        if (this.items.size() > i) {
            BookingItem bookingItem = (BookingItem) this.items.get(i);
            holder.journeyView.setViewModel(bookingItem);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row is built the same way.
        Context context = viewGroup.getContext();
        SummaryView summaryView = new SummaryView(context);
        // Inflate the item layout into the view and bind its child views
        View.inflate(context, 2131492975, summaryView);
        summaryView.titleText = (TextView) summaryView.findViewById(2131296552);
        summaryView.subtitleText = (TextView) summaryView.findViewById(2131296377);
        summaryView.dividerTop = summaryView.findViewById(2131296694);
        summaryView.dividerBottom = summaryView.findViewById(2131296693);
        summaryView.chipContainer = (FlexboxLayout) summaryView.findViewById(2131296405);
        summaryView.iconView = (ImageView) summaryView.findViewById(2131296692);
        summaryView.periodText = (TextView) summaryView.findViewById(2131297161);
        summaryView.valueText = (TextView) summaryView.findViewById(2131296528);
        summaryView.dividerMiddle = summaryView.findViewById(2131296403);
        summaryView.unitText = (TextView) summaryView.findViewById(2131297214);
        // Style 3 is DateFormat.SHORT, which gives a short time of day in the default locale.
        summaryView.dateFormat = DateFormat.getTimeInstance(3);
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        // Rows fill the parent's width and wrap their height, with a bottom margin taken from a
        // dimension resource. The float from getDimension is truncated to an int.
        layoutParams.setMargins(0, 0, 0, (int) viewGroup.getContext().getResources().getDimension(2131100440));
        summaryView.setLayoutParams(layoutParams);
        return new HistoryItemHolder(summaryView);
    }
}
