package selection;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import common.EnumUtil;
import dialog.TextInputDialog;
import interactor.StopSearchInteractor;
import interactor.StopSearchTask;
import model.SelectionState;
import presenter.DepartureOrArrivalSelectionPresenter;

/**
 * TextWatcher shared by three targets chosen by kind: 0 a selection fragment, 1 a TextInputLayout,
 * any other value a TextInputDialog. The cast fails if kind and target do not match.
 */
public final class ButtonStateWatcher implements TextWatcher {

    public final int kind;
    public final Object target;


    public ButtonStateWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {

            case 0: {
                handleBeforeChange(start, count, after, s);
                break;
            }

            case 1: {
                handleUpdate(start, count, after, s);
                break;
            }

            default: {
                handleChange(start, count, after, s);
            }

        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {

            case 0: {
                handleOnChange(start, before, count, s);
                break;
            }

            case 1: {
                handleAfterChange(start, before, count, s);
                break;
            }

            default: {
                // the confirm button is only enabled while there is text
                ((TextInputDialog) target).confirmButton.setEnabled(s != null && !s.toString().isEmpty());
            }

        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {

            case 0: {
                final DepartureOrArrivalSelectionPresenter presenter =
                        (DepartureOrArrivalSelectionPresenter) ((DepartureOrArrivalSelectionFragment) target).presenter;
                // Trimming before the comparison means that typing "Main " after "Main" gives the
                // same query, so no new search starts and nothing is rendered.
                final String query = s.toString().trim();

                final SelectionState state = presenter.state;
                // With no state, nothing is stored, searched or rendered.
                if (state == null)
                    break;

                final String before = state.searchText;
                if (before == null || !before.equals(query)) {
                    // The query is stored before the search thread starts.
                    state.searchText = query;
                    state.status = 3;

                    // The searchType ordinal picks the search: 0 stops only, 1 stops and zones.
                    // Any other ordinal starts no thread but still renders. Thread names take the
                    // form "StopSearchInteractor-requestSearchStops". Every changed query starts
                    // its own thread.
                    switch (EnumUtil.ordinal(state.searchType)) {

                        case 0: {
                            final Thread thread =
                                    new Thread(new StopSearchTask(presenter.interactor, query, 0),
                                            StopSearchInteractor.class.getSimpleName() +
                                                    "-requestSearchStops");
                            thread.start();
                            break;
                        }

                        case 1: {
                            final Thread thread =
                                    new Thread(new StopSearchTask(presenter.interactor, query, 1),
                                            StopSearchInteractor.class.getSimpleName() +
                                                    "-requestSearchStopsAndZones");
                            thread.start();
                        }

                    }

                    ((DepartureOrArrivalSelectionFragment) presenter.getView()).render(presenter.state);
                }
                break;
            }

            case 1: {
                final com.google.android.material.textfield.TextInputLayout layout =
                        (com.google.android.material.textfield.TextInputLayout) target;

                layout.t(!layout.x0, false);

                if (layout.k)
                    layout.n(s);

                if (layout.s)
                    layout.u(s);

            }

        }
    }

    private void handleBeforeChange(int start, int count, int after, @NonNull CharSequence s) {

    }

    private void handleOnChange(int start, int before, int count, @NonNull CharSequence s) {

    }

    private void handleAfterChange(int start, int before, int count, @NonNull CharSequence s) {

    }

    private void handleUpdate(int start, int count, int after, @NonNull CharSequence s) {

    }

    private void handleChange(int start, int before, int count, @NonNull CharSequence s) {

    }

    private void handleEditable(Editable s) {

    }
}
