package viewmodel;

import androidx.lifecycle.ViewModel;

import app.booking2.Zone;
import app.tasks.OpenHelperConfig;

/**
 * Hands the chosen departure and arrival back to trip selection through the graph's back stack
 * entry.
 */
public final class SelectionViewModel extends ViewModel {
    /**
     * Both stay null until the user picks, so readers have to handle null.
     */
    public Zone departure;
    public OpenHelperConfig arrival;
}
