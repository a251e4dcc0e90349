/*
 * Holds the AppSettings given at construction plus two sets created empty here; BaseUrlProvider
 * and SessionFieldProvider hand these out, so changes to the sets are seen by every holder of
 * them.
 */
package app.di.providers;

import project.AppSettings;

import java.util.HashSet;

public final class SessionHolder {
    public final AppSettings session;
    public final HashSet listeners;
    public final HashSet tokens;

    public SessionHolder(AppSettings appSettings) {
        this.session = appSettings;
        this.listeners = new HashSet();
        this.tokens = new HashSet();
    }
}
