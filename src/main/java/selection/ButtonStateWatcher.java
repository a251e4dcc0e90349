/*
 * Reacts to edits of a search field. For dialog targets, onTextChanged enables the positive button
 * only while the text is non-empty. For the selection fragment, afterTextChanged trims the text
 * and compares it with the query held in the presenter's SearchState. When the text changed, it
 * stores the new query, sets status 3, and starts a background search thread picked by the state's
 * mode. It then re-renders the fragment without waiting for that thread.
 */
package selection;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import mapping.BookingTypeMapper;
import app.ui.AlertDialogBuilder;
import app.search.ActionModeAdapter;
import app.search.QueryTask;
import fenlavan.StopSearchPresenter;
import viewmodel.SearchState;

/**
 * TextWatcher shared by two targets chosen by kind: 0 a selection fragment, any other value a
 * AlertDialogBuilder. The cast fails if kind and target do not match.
 */
public final class ButtonStateWatcher implements TextWatcher {

    /**
     * Fixed at construction; it picks the branch in every callback and so the type that target is
     * cast to.
     */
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
                // kind 1 is a dialog target too, so it goes on to the default branch
            }

            default: {
                // the confirm button is only enabled while there is text
                ((AlertDialogBuilder) target).positiveButton.setEnabled(s != null && !s.toString().isEmpty());
            }

        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only kind 0 has a branch here, so dialog targets do nothing after an edit.
        switch (kind) {

            case 0: {
                final StopSearchPresenter presenter =
                        ((DepartureOrArrivalSelectionFragment) target).presenter;
                // Trimming makes edits that only add or remove outer spaces compare equal to the
                // stored query.
                final String query = s.toString().trim();

                final SearchState state = presenter.state;
                // Without a search state there is nothing to compare or update, so the edit is
                // ignored and nothing is rendered.
                if (state == null)
                    break;

                final String before = state.query;
                // A null stored query counts as changed. Example: with "abc" stored, typing a
                // trailing space gives "abc " and trims back to "abc", so no search starts and
                // nothing re-renders.
                if (before == null || !before.equals(query)) {
                    state.query = query;
                    // Query and status are written before any thread starts, so the render at the
                    // end already shows the new query with status 3.
                    state.status = 3;

                    // The mode ordinal picks the search: 0 stops only, 1 stops and zones. Any
                    // other ordinal starts no thread but still renders. Thread names take the form
                    // "ActionModeAdapter-requestSearchStops". Every changed query starts its own
                    // thread.
                    switch (BookingTypeMapper.ordinal(state.mode)) {

                        case 0: {
                            final Thread thread =
                                    new Thread(new QueryTask(presenter.favoritesStore, query, 0),
                                            ActionModeAdapter.class.getSimpleName() +
                                                    "-requestSearchStops");
                            // The thread is started but never joined, so the render below runs at
                            // once and any results arrive later.
                            thread.start();
                            break;
                        }

                        case 1: {
                            final Thread thread =
                                    new Thread(new QueryTask(presenter.favoritesStore, query, 1),
                                            ActionModeAdapter.class.getSimpleName() +
                                                    "-requestSearchStopsAndZones");
                            // As the last case, it needs no break to leave the switch.
                            thread.start();
                        }

                    }

                    ((DepartureOrArrivalSelectionFragment) presenter.getView()).renderState(presenter.state);
                }
                break;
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
