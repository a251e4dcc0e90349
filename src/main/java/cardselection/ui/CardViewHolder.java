/*
 * Caches the views of one list row. The card content is inflated once per holder into the headed
 * card container. The status title and action button are looked up inside that inflated content,
 * while the placeholder comes from the row itself.
 */
package cardselection.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.utils.views.HeadedCard;

public final class CardViewHolder extends RecyclerView.ViewHolder {

     public final HeadedCard headedCard;
     public final Button button;
     public final TextView title;
     public final View placeholder;

     public CardViewHolder(final View itemView) {
          super(itemView);
          headedCard = itemView.findViewById(R.id.cardContainer);
          View view = View.inflate(itemView.getContext(), R.layout.card, null);
          headedCard.setContentView(view);
          title = view.findViewById(R.id.cardStatusTitle);
          button = view.findViewById(R.id.actionButton);
          placeholder = itemView.findViewById(R.id.placeholderView);
     }
}
