/*
 * Keeps the account-state verification fragment's arguments in a map keyed by argument name. Only
 * projectId is read, and equality, hashing and toString all depend on that one entry.
 */
package app.navigation;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class AccountStateVerificationFragmentArgs {

    final public HashMap arguments = new HashMap();

    @SuppressWarnings("WeakerAccess")
    public AccountStateVerificationFragmentArgs() {}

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

        AccountStateVerificationFragmentArgs that = (AccountStateVerificationFragmentArgs) object;

        // A key mapped to null is not equal to a missing key, even though getProjectId returns
        // null in both cases.
        if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
            return false;
        }
        return getProjectId() == null ? that.getProjectId() == null : getProjectId().equals(that.getProjectId());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with no projectId the result is 31 * 1 + 0 = 31.
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountStateVerificationFragmentArgs{" +
                "projectId=" + getProjectId() +
                "}";
    }
}
