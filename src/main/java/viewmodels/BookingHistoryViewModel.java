package viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * The booking history grouped by the start of each booking's day.
 */
public final class BookingHistoryViewModel extends ViewModel {
    /**
     * A HashMap keeps no order, so day keys need sorting before the days are shown.
     */
    public final HashMap groups = new HashMap();
}
