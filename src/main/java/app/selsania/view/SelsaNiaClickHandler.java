/*
 * Click handler for the SelsaNia screen whose kind picks one of two actions. Kind 0 opens a
 * read-only confirmation dialog that summarizes the trip and passenger options; any other kind
 * clears the trip and all selections. The confirmation path shares the fragment's pendingRefresh
 * flag with SelsaNiaCancelListener and SelsaNiaDismissListener. The flag is set after the dialog
 * is shown and cleared when it closes, so a second dialog cannot open meanwhile. The positive
 * button hands over to ActionClickListener kind 0, which submits the booking.
 */
package app.selsania.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AlertDialogBuilder;
import app.selsania.view2.EditMode;
import app.selsania.view2.SelsaNiaView;
import app.selsania.view2.SelsaNiaViewModel;
import app.booking.PassengerOption;
import selsania.presentation.presenter.SelsaNiaPresenter;
import ui.ScreenState;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;

public final class SelsaNiaClickHandler implements View.OnClickListener {

    public final int kind;

    public final SelsaNiaFragment fragment;

    public SelsaNiaClickHandler(SelsaNiaFragment fragment, int i) {
        this.kind = i;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:

                SelsaNiaPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    return;
                }

                if (presenter.isAttached()) {
                    // This local shadows the fragment field, so the dialog is built for the view
                    // the presenter is attached to.
                    SelsaNiaFragment fragment = (SelsaNiaFragment) presenter.getView2();

                    // guard from receive event before view is attached or after destroy
                    if (fragment.getContext() == null) {
                        return;
                    }

                    // While a dialog from an earlier click is still open, the flag is true and the
                    // click does nothing.
                    if (!fragment.pendingRefresh) {
                        ScreenState viewModel = fragment.tripViewState;
                        Context context = fragment.getContext();

                        final SelsaNiaCard tripCard = new SelsaNiaCard(context);
                        View.inflate(context, 2131492902, tripCard);

                        tripCard.topCard = tripCard.findViewById(R.id.top_card);
                        tripCard.optionsCard = tripCard.findViewById(R.id.options_card);
                        // The options list is created in code rather than from the layout, and it
                        // gets the same horizontal margin as the info view below.
                        tripCard.optionsList = new SelectionListView(context);

                        {
                            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

                            int horizontalMargin = tripCard.getResources().getDimensionPixelSize(2131100441);

                            params.setMargins(horizontalMargin, 0, horizontalMargin, 0);

                            tripCard.optionsList.setLayoutParams(params);
                        }
                        // Set before setOptions below, because the list reads its mode only when
                        // options are passed in.
                        tripCard.optionsList.setActivityMode(ActivityMode.READ_ONLY);

                        EditMode mode = EditMode.READ_ONLY;

                        if (viewModel != null) {
                            SelsaNiaViewModel state = viewModel.history;
                            tripCard.infoView = new SelsaNiaView(context, state, mode);

                            // The trip card is shown only when the trip history has changes and
                            // the settings enabled flag is set.
                            if (state.hasChanges && viewModel.settings.enabled) {
                                tripCard.topCard.setVisibility(View.VISIBLE);
                            } else {
                                tripCard.topCard.setVisibility(View.GONE);
                            }

                            boolean tariffOptionsExist = false;
                            // Stops at the first option with a positive count. Example: counts 0,
                            // 2, 0 match at the second option, so the options card shows the whole
                            // list, zero counts included, if settings.visible is true.
                            for (Object option : viewModel.items) {
                                if (((PassengerOption) option).count > 0) {
                                    tariffOptionsExist = true;
                                    break;
                                }
                            }

                            if (!tariffOptionsExist || !viewModel.settings.visible) {
                                tripCard.optionsCard.setVisibility(View.GONE);
                            } else {
                                tripCard.optionsList.setOptions(viewModel.items);
                                tripCard.optionsCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without a view state, an empty SelsaNiaView is built in WRITE mode
                            // so initViews can run on a fresh view model; only then is it switched
                            // to read-only.
                            SelsaNiaView infoView = new SelsaNiaView(context);
                            infoView.mode = EditMode.WRITE;
                            infoView.viewModel = new SelsaNiaViewModel();
                            infoView.initViews(context);
                            tripCard.infoView = infoView;
                            infoView.setActivityMode(mode);
                        }

                        {
                            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

                            int horizontalMargin = tripCard.getResources().getDimensionPixelSize(2131100441);

                            params.setMargins(horizontalMargin, 0, horizontalMargin, 0);

                            tripCard.infoView.setLayoutParams(params);
                        }

                        {
                            int topPadding = context.getResources().getDimensionPixelSize(2131100441);
                            tripCard.infoView.setPadding(0, topPadding, 0, 0);
                        }
                        // Both cards get their content even when hidden, so toggling visibility
                        // later needs no further setup.
                        tripCard.topCard.setContentView(tripCard.infoView);

                        tripCard.optionsCard.setContentView(tripCard.optionsList);

                        {
                            ViewGroup.LayoutParams tripDetailsCardParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            int standardMargin = fragment.getResources().getDimensionPixelSize(2131100440);

                            ((FrameLayout.LayoutParams) tripDetailsCardParams).setMargins(standardMargin, standardMargin, standardMargin, 0);

                            tripCard.setLayoutParams(tripDetailsCardParams);
                        }
                        tripCard.setMinHeight(fragment.getResources().getDimensionPixelSize(2131100216));

                        tripCard.setPadding(0, 0, 0, fragment.getResources().getDimensionPixelSize(2131100441));

                        AlertDialogBuilder builder = new AlertDialogBuilder(context);

                        builder.setTitle(fragment.getString(2131952168));

                        builder.customView = tripCard;

                        // The positive button passes the fragment to ActionClickListener kind 0,
                        // which submits the booking from the fragment's current state; the
                        // negative button only dismisses.
                        builder.setPositiveButton(2131951706, new ActionClickListener(0, fragment));

                        builder.setNegativeButton(2131951689, new DismissDialogListener(1));

                        builder.setOnCancelListener(new SelsaNiaCancelListener(fragment));
                        builder.setOnDismissListener(new SelsaNiaDismissListener(fragment));

                        builder.create().show();

                        // Set only after show; the cancel and dismiss listeners registered above
                        // reset it.
                        fragment.pendingRefresh = true;
                    }
                    return;
                }
                return;
            default:
                // Reset path; a missing presenter or view model ends it without any change.
                SelsaNiaPresenter selsaNiaPresenter = fragment.presenter;
                if (selsaNiaPresenter == null) {
                    return;
                }

                ScreenState viewState = selsaNiaPresenter.viewModel;
                if (viewState == null) {
                    return;
                }

                // drop new trip request and clear selections
                viewState.history.setDepartureLocation(null);
                viewState.history.setArrivalLocation(null);

                // The passenger state is reset and the selections re-initialized only when
                // passenger items exist; an empty list skips both calls.
                boolean needsPassengerReset = !viewState.history.passengerItems.isEmpty();
                if (needsPassengerReset) {
                    viewState.history.resetState();
                    selsaNiaPresenter.initializeSelections();
                }

                // Every option is zeroed.
                boolean needsOptionReset = !selsaNiaPresenter.viewModel.items.isEmpty();
                // Every option count is set to 0 in place, so the same PassengerOption objects the
                // list adapter holds now show zero.
                if (needsOptionReset) {
                    // reset all trip options
                    for (Object option : selsaNiaPresenter.viewModel.items) {
                        ((PassengerOption) option).count = 0;
                    }
                }

                // The screen is redrawn once, after both resets.
                selsaNiaPresenter.updateUi(false);
                return;
        }
    }
}
