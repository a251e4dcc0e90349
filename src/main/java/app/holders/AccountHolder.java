package app.holders;

import project.AppSettings;

/**
 * Immutable wrapper that carries one AppSettings instance as a distinct type.
 */
public final class AccountHolder {
    public final AppSettings inner;
    public AccountHolder(AppSettings inner) {
        this.inner = inner;
    }
}
