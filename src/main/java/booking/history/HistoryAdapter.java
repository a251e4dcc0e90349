package booking.history;

import app.booking.items.BookingItem;
import app.ui.SummaryView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u0_2;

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
        // Positions past the list end are skipped, leaving the holder's previous content in place.
        if (this.items.size() > i) {
            BookingItem bookingItem = (BookingItem) this.items.get(i);
            holder.journeyView.setViewModel(bookingItem);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        SummaryView summaryView = new SummaryView(context);
        // Inflate the item layout into the view and bind its child views
        View.inflate(context, 2131492975, summaryView);
        summaryView.titleView = (TextView) summaryView.findViewById(2131296552);
        summaryView.subtitleView = (TextView) summaryView.findViewById(2131296377);
        summaryView.topLineView = summaryView.findViewById(2131296694);
        summaryView.bottomLineView = summaryView.findViewById(2131296693);
        summaryView.tagsLayout = (FlexboxLayout) summaryView.findViewById(2131296405);
        summaryView.iconView = (ImageView) summaryView.findViewById(2131296692);
        summaryView.statusView = (TextView) summaryView.findViewById(2131297161);
        summaryView.detailsView = (TextView) summaryView.findViewById(2131296528);
        summaryView.dividerView = summaryView.findViewById(2131296403);
        summaryView.priceView = (TextView) summaryView.findViewById(2131297214);
        // Style 3 is DateFormat.SHORT, so times show in the device locale's short form.
        summaryView.timeFormat = DateFormat.getTimeInstance(3);
        // Width -1 matches the parent and height -2 wraps the content; only the bottom margin is
        // set, spacing rows apart.
        ViewGroup.MarginLayoutParams layoutParams = new u0_2(-1, -2);
        layoutParams.setMargins(0, 0, 0, (int) viewGroup.getContext().getResources().getDimension(2131100440));
        summaryView.setLayoutParams(layoutParams);
        return new HistoryItemHolder(summaryView);
    }
}
