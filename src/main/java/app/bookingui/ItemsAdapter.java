/*
 * RecyclerView adapter with a mode fixed at construction. Mode 0 shows booking cards from an
 * ArrayList of BookingItem; any other mode shows project rows from a LinkedList of AppSettings.
 * onCreateViewHolder and onBindViewHolder both switch on the viewType field rather than the
 * per-position view type, so every row in one adapter shares a layout. Binding attaches a
 * ClickHandler to each row, and the handler reads this adapter's listeners set to dispatch the
 * click.
 */
package app.bookingui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ActionModeAdapter;

import app.ticket.PassengerType;

import booking.history.BookingSummaryView;

import com.bratanix.android.bobapp.utils.views.HeadedCard;

import projectlist.ProjectViewHolder;

import project.AppSettings;

import bookings.BookingItem;
import bookings.BookingSection;
import bookings.BookingTicketItem;
import bookings.DateGroupItem;

import mapping.BookingTypeMapper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ItemsAdapter extends RecyclerView.Adapter {
  /**
   * Listeners notified by ClickHandler on row clicks; the constructor creates the set only for
   * mode 1, and it otherwise stays null.
   */
  public HashSet listeners;

  /**
   * Must be an ArrayList in mode 0 and a LinkedList in any other mode, because binding and
   * counting cast it to those types.
   */
  public AbstractList items;
  public final int viewType;

  public ItemsAdapter(int type) {
    viewType = type;
    switch (viewType) {
      // Falls through to the empty cases, so the only effect of mode 1 here is the listener set.
      case 1:
        listeners = new HashSet();
      case 0:
      default:
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    switch (viewType) {
      default: {
        final ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        final List projectList = (LinkedList) this.items;
        // Project mode leaves the row unbound when the list is null or the position is past its
        // end.
        if ((projectList == null) || (projectList.size() <= i)) {
          return;
        }
        AppSettings project = (AppSettings) projectList.get(i);
        viewHolder.nameView.setText(project.name);
        viewHolder.subtitleView.setText(project.description);
        viewHolder.itemView.setOnClickListener(
            new ClickHandler(this, project, 1));
        break;
      }
      case 0: {
        final BookingCardHolder viewHolder = (BookingCardHolder) holder;

        // Booking mode guards only against a position past the end of the list.
        if (((ArrayList)this.items).size() <= i) {
          return;
        }

        final BookingItem b = (BookingItem) ((ArrayList)this.items).get(i);
        final Context ctx = viewHolder.itemView.getContext();
        // The mapped ordinal picks the item's subclass: 0 for DateGroupItem, 1 for
        // BookingTicketItem and 2 for BookingSection. The item is cast to that subclass, so its
        // type must match its class.
        final int bookingTypeValue = BookingTypeMapper.ordinal(b.type);

        final Date start = b.start;
        final Date end = b.end;
        BookingSummaryView content = viewHolder.content;
        HeadedCard card = viewHolder.card;

        switch (bookingTypeValue) {
          case 0: {
            BookingItem item = b;
            final DateGroupItem dateGroupItem =
                (DateGroupItem)item;
            final ActionModeAdapter actionMode = dateGroupItem.actionMode;
            final Map<PassengerType, Integer> passengers = dateGroupItem.passengerCounts;
            content.bind(actionMode, start, end, passengers);
            card.setTitle(ctx.getString(2131952176));
            break;
          }
          case 1: {
            BookingItem item = b;
            final BookingTicketItem ticket = (BookingTicketItem)item;
            // Ticket cards hide the outbound block and show the return block. They then use the
            // price view for the ticket number and the date range view for the formatted start and
            // end.
            content.outboundView.setVisibility(View.GONE);
            content.returnView.setVisibility(View.VISIBLE);
            TextView textView1 = content.priceView;
            int resources2Id = 2131952142;
            Object[] nameptr = {ticket.ticketNumber};
            textView1.setText(content.getContext()
                .getString(resources2Id, nameptr));
            // date
            TextView dateRangeView1 = content.dateRangeView;
            int string111 = 2131952164;
            Object[] dates = {DateUtils.formatDateTime(content.getContext(), start.getTime(), 17),
                DateUtils.formatDateTime(content.getContext(), end.getTime(), 17)};
            String text = content.getContext().getString(string111, dates);
            dateRangeView1.setText(text);
            // Only passenger types with ordinals 6 and 9 set a duration text and an icon. Ordinals
            // 0 to 5, 7 and 8 throw, and any other ordinal leaves both views as they are.
            switch (ticket.passengerType.ordinal()) {
              case 7:
              case 8:
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                throw new IllegalArgumentException("Should never be called here");
              case 6:
                content.durationView.setText(content.getContext().getString(2131952148));
                content.iconView.setImageResource(2131165483);
                break;
              case 9:
                content.durationView.setText(content.getContext().getString(2131952149));
                content.iconView.setImageResource(2131165484);
                break;
              default:
            }
            //title
            card.setTitle(ctx.getString(2131952174));
            card.setHeaderDrawable(2131165490);
            break;
          }
          case 2: {
            BookingItem item = b;
            final BookingSection bookingSection = (BookingSection)item;
            final ActionModeAdapter actionMode = bookingSection.actionMode;
            final Map<PassengerType, Integer> passengers = bookingSection.passengerCounts;

            content.bind(actionMode, start, end, passengers);

            card.setTitle(ctx.getString(2131952173));

            // The first-class header is set only when the passenger map holds a positive
            // FIRST_CLASS count; a missing entry reads as null and is skipped.
            Integer noOfFc = (passengers).get(PassengerType.FIRST_CLASS);
            if (noOfFc != null && noOfFc > 0) {
              card.setHeaderDrawable(2131165453);
            }
          }
        }

        // Every booking row, whatever its type, gets a kind-0 handler that opens the booking on
        // click.
        final ClickHandler handler = new ClickHandler(this, b, 0);
        viewHolder.itemView.setOnClickListener(
            (View.OnClickListener)handler);
        break;
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Switches on the adapter's mode field; the viewType parameter is not used.
    switch (this.viewType) {
      default: {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(2131492971, parent, false);

        final ProjectViewHolder viewHolder = new ProjectViewHolder(view);
        viewHolder.nameView = (TextView) view.findViewById(2131296861);
        viewHolder.subtitleView = (TextView) view.findViewById(2131296554);
        return viewHolder;
      }
      case 0: {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(2131492968, parent, false);

        return new BookingCardHolder(view);
      }
    }
  }

  @Override
  public int getItemCount() {
    switch (viewType) {
      case 0: {
        // Unlike project mode, there is no null check here, so items must be set before the list
        // is laid out.
        return ((ArrayList)this.items).size();
      }
      case 1:
      default: {
        final List projects =
            ((LinkedList)this.items);
        // A null project list counts as zero rows.
        if (projects != null) {
          return projects.size();
        } else {
          return 0;
        }
      }
    }
  }
}
