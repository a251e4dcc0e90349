package usersettings;

import java.util.HashMap;

/**
 * Navigation arguments of the user settings screen; projectId is required.
 */
public final class UserSettingsFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Returns null when projectId was never put into the map.
     */
    public String getProjectId() {
        return (String) arguments.get("projectId");
    }
}
