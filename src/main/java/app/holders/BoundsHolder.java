package app.holders;

import settings.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class BoundsHolder {
    public final AppSettings inner;
    public BoundsHolder(AppSettings inner) {
        this.inner = inner;
    }
}
