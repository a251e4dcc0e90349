/*
 * On a click, navigates from the route view to the shared departure-or-arrival selection screen,
 * passing the project id and a flag that picks the side.
 */
package departure;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import app.selsania.view2.SelsaNiaView;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.bobapp.utils.views.departurearrivalvia.DepartureArrivalViaView;

/**
 * Opens the departure (kinds 0 and 2) or the arrival selection (kinds 1 and 3) for the route view
 * of trip selection.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DepartureArrivalViaView view;
    public final int kind;

    public ViewClickListener(DepartureArrivalViaView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        DepartureArrivalListener listener = view.listener;
        // Without both listeners there is no fragment to read the project id from, so the click
        // does nothing.
        if (listener == null || ((SelsaNiaView) listener).listener == null) {
            return;
        }
        SelsaNiaFragment fragment = (SelsaNiaFragment) ((SelsaNiaView) listener).listener;
        Bundle arguments = new Bundle();
        arguments.putString("projectId", fragment.appSettings.projectId);
        // fenlaVan is true for kinds 0 and 2 and false otherwise; kind 3 gives false, which
        // selects arrival.
        arguments.putBoolean("fenlaVan", kind == 0 || kind == 2);
        // The NavController is found from the clicked view, so that view must sit inside a
        // navigation host.
        Navigation.findNavController(clicked).navigate(R.id.departureOrArrivalSelectionFragment, arguments);
    }
}
