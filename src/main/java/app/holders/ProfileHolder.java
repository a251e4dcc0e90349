package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class ProfileHolder {
    public final AppSettings inner;
    public ProfileHolder(AppSettings inner) {
        this.inner = inner;
    }
}
