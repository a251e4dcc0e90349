package factory;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ProjectNotFoundException;

import java.util.HashMap;

import di.AppComponent;
import di.CardComponent;
import project.AppSettings;
import project.SessionSettings;

/**
 * Resolves a project id to its dependency component; each project's component is built once and
 * then handed out again, so its scoped objects stay the same for the process.
 */
public final class BookingViewModelFactory {
    public final SessionSettings sessionSettings;
    public final HashMap<String, CardComponent> components = new HashMap<>();

    public BookingViewModelFactory(SessionSettings sessionSettings) {
        this.sessionSettings = sessionSettings;
    }

    /**
     * Synchronized, so two threads asking for the same new project still get one component.
     */
    public synchronized CardComponent getProjectComponent(AppComponent appComponent, String projectId)
            throws InternalErrorException, ProjectNotFoundException {
        CardComponent component = components.get(projectId);
        if (component == null) {
            // Only a cache miss scans the project list, and the first project with an equal id
            // wins.
            for (Object project : sessionSettings.getProjects()) {
                if (((AppSettings) project).projectId.equals(projectId)) {
                    component = new CardComponent(appComponent, (AppSettings) project);
                    components.put(projectId, component);
                    return component;
                }
            }
            // An unknown id is not cached, so a later call scans the list again.
            throw new ProjectNotFoundException("No project with the id " + projectId);
        }
        return component;
    }
}
