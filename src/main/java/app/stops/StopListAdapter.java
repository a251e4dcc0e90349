/*
 * Binds a list of BookingEvent items to ApproachableItemView rows and reorders that list when
 * ItemTouchHelper reports a drag. Two final flags set at construction, plus favoriteEditMode,
 * which showStops changes, decide each row's activity mode and whether it is disabled. In nearby
 * mode, rows of type 1 also show a distance, either in miles and yards or in kilometers. The
 * fragment replaces items wholesale, and onItemMove permutes that same list in place.
 */
package app.stops;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityMode;
import app.ui.ApproachableItemView;
import app.ui.TouchHandler;

import com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.ItemTouchHelperAdapter;

import booking.BookingEvent;

import ui.NamedEntry;

import dao.StopRowListener;

import app.bookingui.ClickHandler;

import app.ui2.PresenterDialogFragment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StopListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * When true, type 2 rows stay enabled even in favorite edit mode.
     */
    public final boolean canEdit;
    public PresenterDialogFragment listener;
    /**
     * Takes precedence over favoriteMode when a row's activity mode is chosen.
     */
    public boolean favoriteEditMode;
    /**
     * Starts as Collections.emptyList, which has no rows to drag. Any list set later must support
     * set, because onItemMove swaps in place.
     */
    public List items;
    public final boolean favoriteMode;

    public StopListAdapter(boolean modeForFavorites, boolean editableFavoriteEntries) {
        this.canEdit = editableFavoriteEntries;
        this.items = Collections.emptyList();
        this.favoriteMode = modeForFavorites;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StopViewHolder h = (StopViewHolder) holder;
        BookingEvent stop = (BookingEvent) items.get(position);
        h.stopView.setApproachableName(stop.name);

        h.stopView.setApproachableFavoriteState(stop.favoriteOrder > 0);

        Drawable zoneIcon = h.stopView.getContext().getDrawable(2131165489);
        Drawable stopIcon = h.stopView.getContext().getDrawable(2131165401);
        // Type 1 marks a stop
        h.stopView.setApproachableIcon((((BookingEvent) items.get(position)).type == 1) ? stopIcon : zoneIcon);
        if(this.favoriteEditMode) {
          h.stopView.setActivityMode(ActivityMode.FAVORITE_EDIT_MODE);
        } else if(this.favoriteMode) {
          h.stopView.setActivityMode(ActivityMode.FAVORITE_MODE);
        }  else {
          h.stopView.setActivityMode(ActivityMode.IN_NEAR_MODE);
          // Cleared first so a recycled row keeps no stale label when this stop has no distance.
          h.stopView.setApproachableDistance("");

          BookingEvent element = (BookingEvent) items.get(h.getAdapterPosition());
          if(element.type == 1) {
            // The priority of the NamedEntry cast is treated as a distance in meters, with -1
            // meaning no value to show.
            int distance = ((NamedEntry) element).priority;
            if (distance != -1) {
              Context context = h.stopView.getContext();
              String label;
              // Compares ISO3 country codes of the configuration locale, so only a US locale gets
              // yards and miles.
              if (context.getResources().getConfiguration().locale.getISO3Country()
                      .equalsIgnoreCase(Locale.US.getISO3Country())) {
                // Meters to yards, shown as miles and yards
                long yards = Math.round(distance * 1.09361);
                // Example: 2000 m rounds to 2187 yards, which gives 1 mile and 427 yards. Below
                // 1760 yards, only the yards string is formatted.
                long miles = yards / 1760L;
                long remainingYards = yards - 1760L * miles;
                label = miles > 0L ? context.getString(2131951892, Long.valueOf(miles), Long.valueOf(remainingYards))
                        : context.getString(2131951893, Long.valueOf(remainingYards));
              } else {
                // Example: 2350 m gives 2 km and 350 m and shows as 2.3, because meters / 100
                // truncates. Below 1000 m, only the meters value is formatted.
                int kilometers = distance / 1000;
                int meters = distance - kilometers * 1000;
                label = kilometers > 0 ? context.getString(2131951890, kilometers + "." + meters / 100)
                        : context.getString(2131951891, Integer.valueOf(meters));
              }
              h.stopView.setApproachableDistance(label);
            }
          }
        }
        // Only type 2 rows in favorite edit mode without canEdit are disabled. Every other
        // combination enables the row, which resets any state left on a recycled view.
        if(!this.favoriteEditMode || stop.type != 2 || this.canEdit) {
          h.stopView.setDisable(false);
        } else {
          h.stopView.setDisable(true);
        }

        // Listeners are rebuilt on each bind so they capture this row's stop; the row listener is
        // cleared again in onViewRecycled.
        h.stopView.setOnClickListener(new ClickHandler(this, stop, 2));
        h.stopView.setListener(new StopRowListener(this, stop, h, 11));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view holder.
        ApproachableItemView itemView = new ApproachableItemView(parent.getContext());
        // stopView is set right after construction because onBindViewHolder and onViewRecycled
        // read it from the holder.
        StopViewHolder holder = new StopViewHolder(itemView);
        holder.stopView = itemView;
        Context t = parent.getContext();
        // The layout is inflated into the item view itself, so its children can only be looked up
        // after this call.
        View.inflate(t, 2131492966, itemView);
        itemView.icon = (ImageView) itemView.findViewById(2131297097);
        itemView.name = (TextView) itemView.findViewById(2131297099);
        itemView.distance = (TextView) itemView.findViewById(2131297094);
        itemView.modeIcon = (ImageView) itemView.findViewById(2131297096);
        itemView.favoriteCheckBox = (CheckBox) itemView.findViewById(2131297095);

        itemView.favoriteCheckBox.setOnClickListener(new app.ui.ClickHandler(0, itemView));
        itemView.modeIcon.setOnTouchListener(new TouchHandler(0, itemView));

        itemView.refreshVisibility();
        // Width matches the parent and height wraps content. The side dimension becomes the margin
        // on all four sides, while the vertical dimension becomes top and bottom padding.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        int marginsSide = parent.getResources().getDimensionPixelSize(2131100442);
        int marginsVertical = parent.getResources().getDimensionPixelSize(2131100441);
        params.setMargins(marginsSide, marginsSide, marginsSide, marginsSide);
        itemView.setLayoutParams(params);
        itemView.setPadding(0, marginsVertical, 0, marginsVertical);
        return holder;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Shifts the item one step at a time so the items between the two positions keep their
        // order. Example: moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i ++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i --) {
                Collections.swap(items, i, i - 1);
            }
        }
        // One notifyItemMoved matches the net effect of the swaps: a removal at fromPosition and
        // an insertion at toPosition.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((StopViewHolder) holder).stopView.setListener(null);
        super.onViewRecycled((StopViewHolder) holder);
    }

}
