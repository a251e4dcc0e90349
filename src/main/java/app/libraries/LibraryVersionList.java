/*
 * Joins a set of LibraryVersion entries into one string of name/version tokens split by single
 * spaces, and keeps it next to an owning TypedDelegate.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionList;
    public final TypedDelegate owner;

    public LibraryVersionList(Set set, TypedDelegate typedDelegate) {
        // The string is built once here, so later changes to the set do not show in versionList.
        this.versionList = joinVersions(set);
        this.owner = typedDelegate;
    }

    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The space goes only between entries, so there is no trailing space, and an empty set
            // yields an empty string; token order follows the set's iteration order.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
