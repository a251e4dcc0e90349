/*
 * Binds a list of CardItem objects to CardViewHolder rows in a RecyclerView. Each bind shows
 * either the placeholder view or the headed card, never both, and read-only mode dims the row to
 * half alpha. Clicks go to a new CardListClickListener built on every bind: kind 0 for the
 * placeholder and kind 1 for the card's action button. That listener reads fragment from this
 * adapter, so fragment must be set for any click to open anything.
 */
package cardselection.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mapping.BookingTypeMapper;

import cardmodel.CardItem;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;
import com.bratanix.android.bobapp.utils.views.HeadedCard;

import java.util.ArrayList;

public final class CardListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to CardItem on bind. It must be assigned before the
     * RecyclerView asks for the item count, since getItemCount reads its size directly.
     */
    public ArrayList cards;
    public CardListFragment fragment;
    /**
     * When true, rows are shown at half alpha and the placeholder loses its click listener. Every
     * action button is disabled except the one for status 3.
     */
    public boolean readOnly;

    @Override
    public int getItemCount() { return this.cards.size();}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new CardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        // A position at or past the list size binds nothing and leaves the holder as it was.
        if (cards.size() > position) {
            CardItem card = (CardItem) cards.get(position);
            Context ctx = viewHolder.itemView.getContext();

            if (card.placeholder) {
                viewHolder.headedCard.setVisibility(View.GONE);
                viewHolder.placeholder.setVisibility(View.VISIBLE);
                viewHolder.placeholder.setAlpha(readOnly ? 0.5f : 1.0f);
                // In read-only mode any listener from an earlier bind is cleared.
                if (!readOnly) {
                    viewHolder.placeholder.setOnClickListener(new CardListClickListener(this, card, 0));
                } else {
                    viewHolder.placeholder.setOnClickListener(null);
                }
            } else {
                viewHolder.headedCard.setVisibility(View.VISIBLE);
                viewHolder.placeholder.setVisibility(View.GONE);

                viewHolder.headedCard.setTitle(card.title);
                // the card status decides text, style and button state
                int intent = BookingTypeMapper.map(card.status);
                TextView title = viewHolder.title;
                Button button = viewHolder.button;
                // The mapped value picks one of six setups. A value outside 0 to 5 matches no
                // case, so text, style, enabled state and alpha keep whatever an earlier bind of
                // this recycled holder set.
                switch(intent) {
                    case 0:
                        title.setText(ctx.getString(R.string.proposedCardStatus));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text);
                        button.setEnabled(!readOnly);
                        button.setText(ctx.getString(R.string.linkCardText));
                        viewHolder.itemView.setAlpha(readOnly ? 0.5f : 1.0f);
                        break;
                    case 1:
                        title.setText(ctx.getString(R.string.takenCardStatus));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text_Alert);
                        button.setEnabled(!readOnly);
                        button.setText(ctx.getString(R.string.linkCardText));
                        viewHolder.itemView.setAlpha(readOnly ? 0.5f : 1.0f);
                        break;
                    // For a linked card the title, style, button state and alpha are set.
                    case 2:
                        title.setText(ctx.getString(R.string.linkedCardStatus));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text);
                        button.setEnabled(!readOnly);
                        viewHolder.itemView.setAlpha(readOnly ? 0.5f : 1.0f);
                        break;
                    case 3:
                        title.setText(ctx.getString(R.string.linkingCardStatus));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text);
                        // Status 3 ignores readOnly: the button stays enabled and the row fully
                        // opaque.
                        button.setEnabled(true);
                        button.setText(ctx.getString(R.string.continueLinking));
                        viewHolder.itemView.setAlpha(1.0f);
                        break;
                    case 4:
                        title.setText(ctx.getString(R.string.anonymousCardStatus));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text);
                        // Statuses 4 and 5 disable the button whatever readOnly is, and
                        // CardListClickListener also returns at once for these two statuses.
                        button.setEnabled(false);
                        button.setText(ctx.getString(R.string.linkCardText));
                        viewHolder.itemView.setAlpha(readOnly ? 0.5f : 1.0f);
                        break;
                    case 5:
                        title.setText(ctx.getString(R.string.generalCardError));
                        title.setTextAppearance(ctx, R.style.CardStatus_Text_Alert);
                        button.setEnabled(false);
                        button.setText(ctx.getString(R.string.linkCardText));
                        viewHolder.itemView.setAlpha(readOnly ? 0.5f : 1.0f);
                        break;
                }

                // Attached for every status, including disabled ones. CardListClickListener maps
                // the status again at click time to choose a dialog, navigation or a direct link
                // request.
                button.setOnClickListener(new CardListClickListener(this, card, 1));
            }
        }
    }
}
