package app.holders;

import settings.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class UserHolder {
    public final AppSettings inner;
    public UserHolder(AppSettings inner) {
        this.inner = inner;
    }
}
