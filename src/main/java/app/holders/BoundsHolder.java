package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class BoundsHolder {
    public final AppSettings inner;
    public BoundsHolder(AppSettings inner) {
        this.inner = inner;
    }
}
