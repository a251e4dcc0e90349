/*
 * Click handler shared by SelsaNiaView's buttons, where action picks the behavior. Action 0 swaps
 * the two ends of the route in the presenter's view model, converting between Zone and
 * OpenHelperConfig, then resets passenger counts, updates the UI and rotates the expand button.
 * Any other action toggles the view's expanded flag and redraws it.
 */
package app.selsania.view2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.booking2.Zone;
import app.tasks.OpenHelperConfig;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import app.ui.util.ActivityUtils;
import tripmodel.DepartureArrivalItem;
import selsania.presentation.presenter.SelsaNiaPresenter;

 public final class ViewClickAction implements View.OnClickListener {

        public final int action;
        public final SelsaNiaView view;


        public ViewClickAction(SelsaNiaView view, int action) {
            super();
            this.action = action;
            this.view = view;
        }


        @Override
        public final void onClick(View view) {
            SelsaNiaView me = this.view;
            switch (this.action) {
                // The host must be a SelsaNiaFragment. The state is read from
                // presenter.viewModel.history, not from the view's own viewModel.
                case 0:
                    SelsaNiaHost listener = me.listener;
                    if (listener != null) {
                        SelsaNiaFragment selsaNiaFragment = (SelsaNiaFragment) listener;
                        SelsaNiaPresenter presenter = selsaNiaFragment.presenter;
                        if(presenter != null) {
                            if (presenter.viewModel != null) {
                                DepartureArrivalItem state = presenter.viewModel.history.state;
                                Zone selectedArrivalItem = state.departure;
                                OpenHelperConfig selectedDepartureItem = state.arrival;
                                // Nothing is swapped when neither end is set. An arrival whose
                                // type is not 1 shows a toast instead of swapping.
                                if(selectedArrivalItem != null || selectedDepartureItem != null) {
                                    if(selectedDepartureItem != null && selectedDepartureItem.type != 1) {
                                        SelsaNiaFragment fragment = (SelsaNiaFragment)presenter.getView2();
                                        ActivityUtils.showToast(fragment.getContext(), fragment.getString(R.string.ticket_replacement_unsupported));
                                    } else {
                                        SelsaNiaViewModel model = presenter.viewModel.history;
                                        // Both old ends were read into locals above, so
                                        // overwriting them here loses nothing. For example,
                                        // departure Zone(A, Alpha) with arrival config (1, B,
                                        // Beta) becomes departure Zone(B, Beta) with arrival
                                        // config (1, A, Alpha).
                                        Zone arrivalLocation = selectedDepartureItem == null ? null : new Zone((String)selectedDepartureItem.data, (String)selectedDepartureItem.label);
                                        model.setArrivalLocation(arrivalLocation);
                                        OpenHelperConfig departureLocation = selectedArrivalItem == null ? null : new OpenHelperConfig(1, selectedArrivalItem.id, selectedArrivalItem.name);
                                        presenter.viewModel.history.setDepartureLocation(departureLocation);
                                        presenter.resetPassengerCounts();
                                        presenter.updateUi(false);

                                        SelsaNiaFragment fragment = (SelsaNiaFragment) presenter.getView2();
                                        // The accessibility announcement is skipped when the
                                        // fragment has no view or no context.
                                        if(fragment.getView() != null && fragment.getContext() != null) {
                                            fragment.getView().announceForAccessibility(fragment.getContext().getString(R.string.around_station_info_accessibility));
                                        }
                                    }
                                }
                            }
                        }
                        // The rotation plays whenever a host is set, even when no swap happened.
                        Animation animation = AnimationUtils.loadAnimation(me.getContext(), R.anim.rotation_180);
                        me.expandButton.startAnimation(animation);
                    }
                    break;
                default:
                    // Flipping the flag changes what bindList filters, so updateViews has to run
                    // to rebuild both lists.
                    SelsaNiaViewModel viewModel = me.viewModel;
                    viewModel.expanded = !viewModel.expanded;
                    viewModel.notifyPropertyChanged(13);
                    me.updateViews();
            }
        }
    }
