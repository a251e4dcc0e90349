/*
 * Fills one summary card from a booking item, switching between two layouts. A ticket item shows a
 * passenger icon, a passenger-type name and a ticket-number line; a date-group or section item
 * shows a title, a subtitle and a row of passenger-count chips. The period line is filled for
 * every item. The view fields and dateFormat are public and must be assigned before setViewModel
 * is called, since they are dereferenced without checks.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import bookings.BookingItem;
import bookings.BookingSection;
import bookings.BookingTicketItem;
import bookings.DateGroupItem;
import app.booking2.Zone;
import app.ticket.PassengerType;
import app.search.ActionModeAdapter;
import app.tasks.OpenHelperConfig;

import java.text.DateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class SummaryView extends FrameLayout {
   public TextView titleText;
   public TextView subtitleText;
   public ImageView iconView;
   public FlexboxLayout chipContainer;
   public TextView valueText;
   public TextView unitText;
   public TextView periodText;
   public DateFormat dateFormat;
   public View dividerTop;
   public View dividerMiddle;
   public View dividerBottom;

   public SummaryView(Context context) {
      super(context);
   }

   public void setViewModel(BookingItem item) {
      // The format's time zone is switched to item.timeZone before both dates are formatted, and
      // the shared format keeps that zone afterwards.
      this.dateFormat.setTimeZone(item.timeZone);
      TextView periodView = this.periodText;
      String text = this.getContext().getString(2131952175, new Object[]{this.dateFormat.format(item.start), this.dateFormat.format(item.end)});
      periodView.setText(text);
      ViewGroup.LayoutParams layoutParams;
      PassengerType passengerType;
      if (item instanceof BookingTicketItem) {
         // Visibility 8 is View.GONE and 0 is View.VISIBLE; the ticket layout hides every group
         // view and shows the icon, value and unit views.
         this.titleText.setVisibility(8);
         this.dividerMiddle.setVisibility(8);
         this.dividerBottom.setVisibility(8);
         this.subtitleText.setVisibility(8);
         this.chipContainer.setVisibility(8);
         this.dividerTop.setVisibility(8);
         this.iconView.setVisibility(0);
         this.valueText.setVisibility(0);
         this.unitText.setVisibility(0);
         ImageView icon = this.iconView;
         Context context = this.getContext();
         passengerType = ((BookingTicketItem)item).passengerType;
         icon.setImageDrawable(PassengerTypeViews.icon(context, passengerType));
         this.valueText.setText(PassengerTypeViews.name(this.getContext(), passengerType, (Locale)null));
         TextView unitView = this.unitText;
         text = this.getContext().getString(2131952142, new Object[]{((BookingTicketItem)item).ticketNumber});
         unitView.setText(text);
      } else {
         boolean isGroup;
         if (item instanceof DateGroupItem) {
            isGroup = true;
         } else if (item instanceof BookingSection) {
            isGroup = true;
         } else {
            isGroup = false;
         }

         if (isGroup) {
            this.titleText.setVisibility(0);
            this.dividerMiddle.setVisibility(0);
            this.dividerBottom.setVisibility(0);
            this.subtitleText.setVisibility(0);
            this.chipContainer.setVisibility(0);
            this.dividerTop.setVisibility(0);
            this.iconView.setVisibility(8);
            this.valueText.setVisibility(8);
            this.unitText.setVisibility(8);
            ActionModeAdapter adapter;
            if (item instanceof DateGroupItem) {
               adapter = ((DateGroupItem)item).actionMode;
            } else {
               adapter = ((BookingSection)item).actionMode;
            }

            // Title and subtitle come from the group's action-mode adapter, whose context and
            // callback fields are cast to Zone and OpenHelperConfig.
            this.titleText.setText(((Zone)adapter.context).name);
            this.subtitleText.setText((String)((OpenHelperConfig)adapter.callback).label);
            // Old chips are removed first so rebinding does not pile them up.
            this.chipContainer.removeAllViews();
            Map passengers = item.passengerCounts;
            Iterator iterator = passengers.keySet().iterator();

            while(iterator.hasNext()) {
               passengerType = (PassengerType)iterator.next();
               Integer count = (Integer)passengers.get(passengerType);
               // Types with a null or zero count get no chip.
               if (count != null && count > 0) {
                  TitledIconView chip = new TitledIconView(this.getContext(), PassengerTypeViews.icon(this.getContext(), passengerType), "" + count, this.getContext().getString(2131951659, new Object[]{count, PassengerTypeViews.name(this.getContext(), passengerType, (Locale)null)}));
                  layoutParams = new ViewGroup.LayoutParams(-2, -2);
                  // Inserting at index 0 puts each chip before the previous ones, so chips appear
                  // in reverse of the map's key order.
                  this.chipContainer.addView(chip, 0, layoutParams);
               }
            }
         }
      }

   }
}
