/*
 * Fills a booking summary card from an adapter object, two dates and a passenger-count map. It
 * shows the outbound section, binds a route item built from the adapter's fields, prints the date
 * range and rebuilds the passenger tags. The constructor does not assign the view fields, so they
 * must be set before bind runs.
 */
package booking.history;

import tripmodel.DepartureArrivalItem;
import app.booking2.Zone;
import app.ticket.PassengerType;
import app.search.ActionModeAdapter;
import app.tasks.OpenHelperConfig;
import app.ui.PassengerTypeViews;
import app.ui.TitledIconView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class BookingSummaryView extends FrameLayout {
    public DepartureArrivalViaView routeView;
    public TextView dateRangeView;
    public View returnView;
    public ImageView iconView;
    public View outboundView;
    public FlexboxLayout tagsLayout;
    public TextView priceView;
    public TextView durationView;

    public BookingSummaryView(Context context) {
        super(context);
    }

    /**
     * context must be a Zone, callback an OpenHelperConfig and menuMap a SimpleDateFormat, and map
     * must have PassengerType keys with Integer values. Any other types throw ClassCastException.
     */
    public final void bind(ActionModeAdapter actionModeAdapter, Date date, Date date2, Map map) {
        View view = this.outboundView;
        // 0 is View.VISIBLE and 8 is View.GONE, so the return section takes up no space.
        view.setVisibility(0);
        this.returnView.setVisibility(8);

        DepartureArrivalItem departureArrivalItem = new DepartureArrivalItem();
        departureArrivalItem.departure = (Zone) actionModeAdapter.context;
        // Each field assignment is followed by a change notification before the route view binds
        // the item.
        departureArrivalItem.notifyPropertyChanged(11);
        departureArrivalItem.arrival = (OpenHelperConfig) actionModeAdapter.callback;
        departureArrivalItem.notifyPropertyChanged(3);

        this.routeView.bindItem(departureArrivalItem, false);
        this.routeView.updateItems(Collections.emptyList(), null);

        TextView textView = this.dateRangeView;
        Context context = getContext();
        Object[] rangeArgs = new Object[2];
        // Both dates go through the same formatter as millisecond longs, which SimpleDateFormat
        // accepts as a Number.
        rangeArgs[0] = ((SimpleDateFormat) actionModeAdapter.menuMap).format(date.getTime());
        rangeArgs[1] = ((SimpleDateFormat) actionModeAdapter.menuMap).format(date2.getTime());
        textView.setText(context.getString(2131952164, rangeArgs));

        // The tags are cleared first so that binding the view again does not keep the earlier
        // tags.
        tagsLayout.removeAllViews();
        // One tag per passenger type with a positive count
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!(entry.getValue() == null || ((Integer) entry.getValue()).intValue() <= 0)) {
                Context context2 = getContext();
                PassengerType passengerType = (PassengerType) entry.getKey();
                String countText = entry.getValue().toString();
                Context context3 = getContext();
                Object[] labelArgs = new Object[2];
                labelArgs[0] = entry.getValue();
                labelArgs[1] = PassengerTypeViews.name(getContext(), (PassengerType) entry.getKey(), null);
                // Adding at index 0 puts each new tag in front, so tags appear in the reverse of
                // the map's iteration order. A map with one type counted 2 and another counted 0
                // yields a single tag whose count text is "2".
                this.tagsLayout.addView(new TitledIconView(context2, PassengerTypeViews.icon(getContext(), passengerType), countText, context3.getString(2131951659, labelArgs)), 0, new ViewGroup.LayoutParams(-2, -2));
            }
        }
    }
}
