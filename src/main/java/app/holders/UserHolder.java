package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class UserHolder {
    public final AppSettings inner;
    public UserHolder(AppSettings inner) {
        this.inner = inner;
    }
}
