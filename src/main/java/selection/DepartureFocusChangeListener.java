package selection;

import android.view.View;

import base.BaseFragment;
import base.BasePresenter;

import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;

import model.SelectionState;

import presenter.DepartureOrArrivalSelectionPresenter;

import util.KeyboardHelper;

/**
 * Shared focus listener whose kind picks the cast applied to target: 0 a
 * DepartureOrArrivalSelectionFragment, 1 a ClearIconDelegate, any other value a
 * DropdownIconDelegate. A kind that does not match the target's type throws ClassCastException.
 */
public final class DepartureFocusChangeListener implements View.OnFocusChangeListener {


    public final Object target;

    public final int kind;

    public DepartureFocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // kind selects the type of target that receives the focus change
        switch (kind) {

            case 0: {
                BaseFragment fragment = (DepartureOrArrivalSelectionFragment) target;
                // The keyboard is hidden on focus loss even when the presenter, its view or its
                // state is gone. Rendering needs all three.
                if (!hasFocus)
                    KeyboardHelper.hideKeyboard(v);

                final BasePresenter presenter = fragment.presenter;
                if (presenter != null) {
                    final DepartureOrArrivalSelectionPresenter stopSearchPresenter = (DepartureOrArrivalSelectionPresenter) presenter;
                    if (stopSearchPresenter.getView() != null) {
                        final SelectionState state = stopSearchPresenter.state;
                        if (state != null) {
                            // Focus is stored before render so the rendered state already reflects
                            // it.
                            state.hasFocus = hasFocus;
                            ((DepartureOrArrivalSelectionFragment) stopSearchPresenter.getView()).render(stopSearchPresenter.state);
                        }
                    }
                }
                break;
            }

            case 1: {
                final ClearIconDelegate controller = (ClearIconDelegate) target;
                // Visibility comes from the delegate alone; hasFocus is not read.
                controller.animateIcon(controller.shouldShowIcon());
                break;
            }

            default: {
                final DropdownIconDelegate sheet = (DropdownIconDelegate) target;
                sheet.editTextFocused = hasFocus;
                sheet.updateState();
                if (!hasFocus) {
                    sheet.setIconChecked(false);
                    sheet.popupDirty = false;
                }
            }

        }
    }


}
