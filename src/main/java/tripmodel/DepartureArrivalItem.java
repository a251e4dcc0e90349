package tripmodel;

import androidx.databinding.BaseObservable;

import app.booking2.Zone;
import app.tasks.OpenHelperConfig;

import java.util.ArrayList;

/**
 * The route of a trip: departure stop, arrival stop or zone, the vias offered and the one chosen.
 */
public final class DepartureArrivalItem extends BaseObservable {
    public Zone departure;
    public OpenHelperConfig arrival;
    /**
     * The list is final, so vias are refreshed in place rather than replaced.
     */
    public final ArrayList<PassengerItem> vias = new ArrayList<>();
    /**
     * Null until a via is chosen.
     */
    public PassengerItem selectedVia;
}
