/*
 * Exposes a SessionHolder's fields through the Provider interface: mode 0 yields its AppSettings,
 * read on each get(), and any other mode its listeners set, rejected with NullPointerException if
 * null.
 */
package app.di.providers;

import inject.Provider;

import java.util.HashSet;

public final class SessionFieldProvider implements Provider {
    public final int mode;
    public final SessionHolder holder;

    public SessionFieldProvider(SessionHolder sessionHolder, int mode) {
        this.mode = mode;
        this.holder = sessionHolder;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return holder.session;
            default:
                HashSet set = holder.listeners;
                java.util.Objects.requireNonNull(set);
                return set;
        }
    }
}
