/*
 * Fills the project selection screen when a view attaches. The progress view is shown and the list
 * hidden while projects are read from the session settings. A single project is chosen straight
 * away, none gives an error, and several fill the adapter and reveal the list. An
 * InternalErrorException from reading the projects is shown as an error message.
 */
package app.projectselection;

import project.AppSettings;
import project.ActiveProjectProvider;
import project.SessionSettings;

import app.ui2.PresenterBase;

import android.view.View;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.projectselection.presentation.display.ProjectSelectionFragment;

import app.bookingui.ClickHandler;
import app.bookingui.ItemsAdapter;

import java.util.LinkedList;

public final class ProjectSelectionPresenter extends PresenterBase {
    public final SessionSettings projectListProvider;
    public final ActiveProjectProvider selectionTracker;

    public ProjectSelectionPresenter(ActiveProjectProvider selectionTracker,
                                     SessionSettings projectListProvider) {
        this.projectListProvider = projectListProvider;
        this.selectionTracker = selectionTracker;
    }

    @Override
    public void attach(Object view) {
        super.attach((ProjectSelectionFragment) view);
        ProjectSelectionFragment fragment = (ProjectSelectionFragment) getView();
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
        try {
            LinkedList<AppSettings> projects = projectListProvider.getProjects();
            // Exactly one project keeps the loading state and is chosen as a tap on its row would
            // choose it. No projects shows an error. Several projects show the list.
            if (projects.size() == 1) {
                ProjectSelectionFragment view2 =
                        ((ProjectSelectionFragment) getView());
                AppSettings settings = projects.get(0);
                // Keeps the spinner visible while the click handler acts on the project, so the
                // list never flashes into view.
                view2.progressView.setVisibility(View.VISIBLE);
                view2.recyclerView.setVisibility(View.GONE);
                // Runs the same handler a row tap would use, with the recycler view passed as the
                // clicked view.
                new ClickHandler(view2.adapter, settings, 1).onClick(view2.recyclerView);
            } else if (projects.isEmpty()) {
                ((ProjectSelectionFragment) getView()).showError("No projects available");
            } else {
                ProjectSelectionFragment view2 =
                        ((ProjectSelectionFragment) getView());
                view2.progressView.setVisibility(View.GONE);
                view2.recyclerView.setVisibility(View.VISIBLE);
                ItemsAdapter adapter = view2.adapter;
                // The adapter takes the provider's LinkedList itself, and notifyDataSetChanged
                // makes the list rebind.
                adapter.items = projects;
                adapter.notifyDataSetChanged();
            }
        } catch (InternalErrorException e) {
            // An exception without a message falls back to a generic text, so showError never
            // receives null.
            if(e.getMessage() != null) {
                ((ProjectSelectionFragment) getView()).showError(
                        e.getMessage());
            } else {
                ((ProjectSelectionFragment) getView()).showError(
                        "Internal error while accessing the projects");
            }
        }
    }
}
