package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class ConfigHolder {
    public final AppSettings inner;
    public ConfigHolder(AppSettings inner) {
        this.inner = inner;
    }
}
