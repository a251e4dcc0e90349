/*
 * Keeps the project initialization fragment's arguments in a map keyed by argument name, reading
 * only projectId. Equality, hashing and toString all depend on that one entry.
 */
package app.navigation;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ProjectInitializationFragmentArgs {

    /**
     * The constructor leaves the map empty, so until projectId is added, getProjectId returns null
     * and toString prints projectId=null.
     */
    final public HashMap arguments = new HashMap();

    @SuppressWarnings("WeakerAccess")
    public ProjectInitializationFragmentArgs() {}

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) arguments.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object){
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ProjectInitializationFragmentArgs that = (ProjectInitializationFragmentArgs) object;

        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        // Two instances without the key are equal, but one mapping projectId to null does not
        // equal one without the key, because the presence check above fails first.
        return getProjectId() == null ? that.getProjectId() == null : getProjectId().equals(that.getProjectId());
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProjectInitializationFragmentArgs{" +
                "projectId=" + getProjectId() +
                "}";
    }
}
