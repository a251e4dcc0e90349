package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class SessionHolder {
    public final AppSettings inner;
    public SessionHolder(AppSettings inner) {
        this.inner = inner;
    }
}
