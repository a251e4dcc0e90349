/*
 * When the spinner selects a via, finds the route's via with the selected name, makes it the
 * selected via, notifies the binding and asks the presenter, or the view when there is no
 * presenter, to refresh.
 */
package departure;

import android.view.View;
import android.widget.AdapterView;

import app.selsania.view2.SelsaNiaView;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;
import selsania.presentation.presenter.SelsaNiaPresenter;
import tripmodel.DepartureArrivalItem;
import tripmodel.PassengerItem;

/**
 * Takes the via chosen in the route view's spinner into the trip and refreshes the screen.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final DepartureArrivalViaView view;

    public SpinnerItemSelectedListener(int kind, DepartureArrivalViaView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        // Negative positions and a view without a listener are ignored.
        if (position < 0 || view.listener == null) {
            return;
        }
        SelsaNiaView tripView = (SelsaNiaView) view.listener;
        // The route lives in the trip view's view model state; vias are matched by name because
        // the spinner holds only names.
        DepartureArrivalItem route = tripView.viewModel.state;
        Object name = parent.getItemAtPosition(position);
        // The first via with the selected name that is not already selected wins; if none
        // qualifies, nothing changes.
        for (PassengerItem via : route.vias) {
            // The spinner selects its item again on every rebind; only a new via changes the trip.
            if (via.name.equals(name) && via != route.selectedVia) {
                route.selectedVia = via;
                // Tells data binding that the selected via has changed, so bound views update.
                route.notifyPropertyChanged(43);
                // The presenter is null when the trip view has no listener or the fragment has
                // none.
                SelsaNiaPresenter presenter = tripView.listener == null ? null : ((SelsaNiaFragment) tripView.listener).presenter;
                if (presenter != null) {
                    presenter.updateUi(false);
                } else {
                    // Without a presenter, the trip view redraws itself directly.
                    tripView.updateViews();
                }
                return;
            }
        }
    }

    /**
     * Clearing the selection leaves the trip's via as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
