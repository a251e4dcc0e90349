/*
 * Runnable that the presenter posts to the main looper after each search or favourites event, so
 * the fragment is redrawn from the presenter's state.
 */
package fenlavan;

import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

/**
 * Передаёт текущее состояние презентера во фрагмент, если тот прикреплён.
 */
public final class FragmentUpdateTask implements Runnable {
    public final int kind;
    public final StopSearchPresenter presenter;

    public FragmentUpdateTask(final StopSearchPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        final var presenter = this.presenter;

        // Attachment is checked when the task runs, not when it is posted, because the view can
        // detach in between.
        if (!presenter.isAttached()) {
            return;
        }

        final var view = ((DepartureOrArrivalSelectionFragment) presenter.getView2());
        view.renderState(presenter.state);
    }
}
