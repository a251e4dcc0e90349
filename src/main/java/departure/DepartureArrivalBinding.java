package departure;

import androidx.databinding.BaseObservable;

import tripmodel.DepartureArrivalItem;

/**
 * Binding model of the route view: the route shown and whether it can be edited and is compact.
 */
public final class DepartureArrivalBinding extends BaseObservable {
    public final DepartureArrivalItem item;
    /**
     * Both start false. They are plain fields, so setting them notifies no observer of the
     * binding.
     */
    public boolean editable;
    public boolean compact;

    public DepartureArrivalBinding(DepartureArrivalItem item) {
        this.item = item;
    }
}
