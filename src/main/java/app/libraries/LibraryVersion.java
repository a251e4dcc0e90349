/*
 * Immutable pair of a library name and a version string, whose equality, hash and text form are
 * all built from both fields. The constructor insists on a non-null version, and equals and
 * hashCode call methods on both fields.
 */
package app.libraries;

import status.StatusNames;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // A null version is refused here, so every instance that exists carries a version string.
        if (str2 != null) {
            this.version = str2;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            // Two entries are equal only when both the name and the version match exactly, with
            // case counting.
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.libraryName.hashCode();
        // The name's hash is mixed with the constant, multiplied by it, then XORed with the
        // version's hash, so equal pairs always hash alike.
        return ((hashCode ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return StatusNames.appendAll(sb, this.version, "}");
    }
}
