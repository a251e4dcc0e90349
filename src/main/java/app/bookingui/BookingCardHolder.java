/*
 * Builds the view holder for one booking card. It looks up the card container in the row view and
 * creates a summary view. It then inflates the summary's layout into it, caches each child view in
 * the summary's fields, and sets the summary as the card's content. ItemsAdapter creates this
 * holder in booking mode and binds data through its two public fields.
 */
package app.bookingui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import booking.history.BookingSummaryView;

import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.bobapp.utils.views.HeadedCard;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;

public final class BookingCardHolder extends RecyclerView.ViewHolder
{
    public final HeadedCard card;
    public final BookingSummaryView content;

    public BookingCardHolder(View view)
    {
        super(view);
        this.card = ((HeadedCard)view.findViewById(2131296663));
        Context context = view.getContext();
        BookingSummaryView block = new BookingSummaryView(context);
        // The layout is inflated into the summary view itself, so the lookups below search its
        // children and must run after this call; ItemsAdapter later reads these cached fields
        // directly instead of searching again.
        View.inflate(context, 2131493106, block);
        block.dateRangeView = (TextView) block.findViewById(2131297144);
        block.outboundView = block.findViewById(2131296493);
        block.routeView = (DepartureArrivalViaView) block
                .findViewById(2131296551);
        block.returnView = block.findViewById(2131296482);
        block.durationView = (TextView) block.findViewById(2131297142);
        block.iconView = (ImageView) block.findViewById(2131296675);
        block.priceView = (TextView) block.findViewById(2131297141);
        block.tagsLayout = (FlexboxLayout) block.findViewById(2131296634);
        this.content = block;
        this.card.setContentView(this.content);
    }
}
