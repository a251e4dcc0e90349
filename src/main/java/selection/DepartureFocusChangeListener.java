/*
 * Handles focus changes of the stop search field. Losing focus always hides the soft keyboard.
 * When the fragment has a presenter, that presenter has a view, and a search state exists, the
 * focus flag is copied into searchActive and the fragment is re-rendered.
 */
package selection;

import android.view.View;

import app.ui2.PresenterBase;
import app.ui2.PresenterDialogFragment;

import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import fenlavan.StopSearchPresenter;

import app.ui.util.ActivityUtils;

import viewmodel.SearchState;

/**
 * Focus listener whose kind picks the cast applied to target: 0 a
 * DepartureOrArrivalSelectionFragment. A kind that does not match the target's type throws
 * ClassCastException.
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
                // The target is held as PresenterDialogFragment, the type through which its
                // presenter field is read.
                PresenterDialogFragment fragment = (DepartureOrArrivalSelectionFragment) target;
                // The keyboard is hidden before any null checks, so it also goes away when no
                // presenter or state exists.
                if (!hasFocus)
                    ActivityUtils.hideKeyboard(v);

                final PresenterBase presenter = fragment.presenter;
                if (presenter != null) {
                    // Any other PresenterBase subtype here throws ClassCastException.
                    final StopSearchPresenter stopSearchPresenter = (StopSearchPresenter) presenter;
                    // A null view means nothing can be rendered, so the state is left unchanged as
                    // well.
                    if (stopSearchPresenter.getView() != null) {
                        final SearchState state = stopSearchPresenter.state;
                        if (state != null) {
                            // Example: tapping into the field sets searchActive to true; moving
                            // focus away sets it to false and hides the keyboard.
                            state.searchActive = hasFocus;
                            ((DepartureOrArrivalSelectionFragment) stopSearchPresenter.getView()).renderState(stopSearchPresenter.state);
                        }
                    }
                }
                break;
            }

        }
    }


}
