/*
 * Observable state for the passenger selection screen: the departure/arrival/via item, the
 * passenger options, a numeric mode and the expanded flag. resetState rebuilds all of it. The two
 * location setters replace one end of the route and drop the via choice.
 */
package app.selsania.view2;

import androidx.databinding.BaseObservable;

import tripmodel.DepartureArrivalItem;
import app.booking.PassengerOption;
import app.ticket.PassengerType;
import app.booking2.Zone;
import app.tasks.OpenHelperConfig;

import java.util.ArrayList;
import java.util.Arrays;

public final class SelsaNiaViewModel extends BaseObservable {


    public final DepartureArrivalItem state;
    public ArrayList<PassengerOption> passengerItems;
    public int mode;
    public boolean hasChanges;
    public boolean expanded;

    public SelsaNiaViewModel() {
        state = new DepartureArrivalItem();
        passengerItems = new ArrayList();
        mode = 1;
        resetState();
    }

    /**
     * Creates one option for each listed type except NIGHT_ADDON, giving nine options in that
     * order, and sets mode back to 1. The state object is cleared in place, so anything holding
     * the same DepartureArrivalItem sees the reset.
     */
    public final void resetState() {
        passengerItems = new ArrayList();
        for (PassengerType type : Arrays.asList(PassengerType.SHORT_TRIP, PassengerType.ADULT, PassengerType.CHILD,
                PassengerType.SCHOOL_UNDER_14, PassengerType.SCHOOL_ABOVE_14, PassengerType.BIKE,
                PassengerType.FIRST_CLASS, PassengerType.CONNECTION_TICKET_ADULT, PassengerType.CONNECTION_TICKET_CHILD,
                PassengerType.NIGHT_ADDON)) {
            if (type != PassengerType.NIGHT_ADDON) {
                passengerItems.add(new PassengerOption(type));
            }
        }
        state.vias.clear();
        state.selectedVia = null;
        state.departure = null;
        state.arrival = null;
        hasChanges = false;
        expanded = false;
        mode = 1;
    }

    /**
     * Stores the zone in state.departure, notifies the numeric binding ids, then clears the
     * selected via and the via list, which belonged to the previous route. Mode drops back to 1.
     */
    public final void setArrivalLocation(Zone loc) {
        state.departure = loc;
        state.notifyPropertyChanged(11);
        state.selectedVia = null;
        state.notifyPropertyChanged(43);
        state.vias.clear();
        mode = 1;
    }

    /**
     * Counterpart that stores the config in state.arrival, with the same via reset and mode set
     * back to 1.
     */
    public final void setDepartureLocation(OpenHelperConfig loc) {
        state.arrival = loc;
        state.notifyPropertyChanged(3);
        state.selectedVia = null;
        state.notifyPropertyChanged(43);
        state.vias.clear();
        mode = 1;


    }

}
