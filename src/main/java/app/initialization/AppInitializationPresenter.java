/*
 * Decides where the app goes first after a fragment attaches. It goes to the initialization screen
 * of the active project, or, when none is active, to the only configured project or to project
 * selection. ActiveProjectProvider supplies the active project and SessionSettings the configured
 * list. Navigation uses the attached fragment's NavController, and its arguments carry the project
 * id.
 */
package app.initialization;

import android.os.Bundle;

import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.appinitialization.presentation.display.AppInitializationFragment;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import project.ActiveProjectProvider;
import project.AppSettings;
import project.SessionSettings;

import app.ui.util.ActivityUtils;

import app.ui2.PresenterBase;

import java.util.HashMap;

public final class AppInitializationPresenter extends PresenterBase {

    public final SessionSettings projectSelector;
    public final ActiveProjectProvider projectSource;

    public AppInitializationPresenter(
            ActiveProjectProvider projectSource,
            SessionSettings projectSelector) {
        this.projectSelector = projectSelector;
        this.projectSource = projectSource;
    }

    @Override
    public final void attach(Object view) {
        final AppInitializationFragment initView = (AppInitializationFragment) view;
        final ActiveProjectProvider project = this.projectSource;
        final SessionSettings projectSelector = this.projectSelector;
        super.attach(initView);

        // An active project is navigated to straight away. Only NoCurrentActiveProjectException
        // leads to the fallback below; other exceptions propagate to the caller.
        try {
            navigateToProject(project.getActiveProject());
        } catch (NoCurrentActiveProjectException e) {
            try {
                if(projectSelector.getProjects().size() == 1) {
                    // A single project becomes the active one
                    AppSettings singleP = (AppSettings) projectSelector.getProjects().get(0);
                    // The single project's id is stored as the active one in private shared
                    // preferences (mode 0). apply writes asynchronously, so navigation does not
                    // wait for the write.
                    project.context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                            .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", singleP.projectId).apply();
                    navigateToProject((AppSettings) projectSelector.getProjects().get(0));
                } else {
                    // Zero projects and several projects both lead to project selection. Without a
                    // fragment view the NavController cannot be found, so an error message is
                    // shown instead.
                    final AppInitializationFragment view2 = (AppInitializationFragment) getView2();
                    if (view2.getView() != null) {
                        NavController findNavController = Navigation.findNavController(view2.getView());
                        findNavController.navigate(R.id.go_to_projectSelectionFragment, new Bundle(), null);
                    } else {
                        ActivityUtils.showError(view2.getContext(), "No getView() for fragment when going to project selection");
                    }
                }
            } catch (InternalErrorException e1) {
                // An InternalErrorException raised while reading or storing projects is shown as a
                // message, and the screen stays where it is.
                final AppInitializationFragment view3 = (AppInitializationFragment) getView2();
                ActivityUtils.showError(view3.getContext(), e1.getMessage());
            }
        }
    }

    /**
     * Does nothing when no view is attached or the fragment has no view yet. Otherwise it builds
     * the argument bundle and navigates: a project with id "p1" gives a bundle whose projectId is
     * "p1".
     */
    public final void navigateToProject(AppSettings activeProject) {
        if(isAttached()) {
            AppInitializationFragment view = (AppInitializationFragment) getView2();
            if (view.getView() != null) {
                NavController findNavController = Navigation.findNavController(view.getView());
                String projectId = activeProject.projectId;
                // Pass the project id as the destination's argument
                HashMap<String, Object> arguments = new HashMap<>();
                // A null project id throws IllegalArgumentException before any navigation, because
                // the destination expects a non-null projectId argument.
                if (projectId == null) {
                    throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                }
                arguments.put("projectId", projectId);
                Bundle projectBundle = new Bundle();
                if (arguments.containsKey("projectId")) {
                    projectBundle.putString("projectId", (String) arguments.get("projectId"));
                }
                findNavController.navigate(R.id.go_to_projectInitializationFragment, projectBundle, null);
            }
        }
    }

}
