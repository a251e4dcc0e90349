/*
 * Reads per-session values from a shared SessionHolder on each get(): mode 0 the API key, mode 1
 * the base URL with a trailing slash, any other mode the holder's tokens set.
 */
package app.di.providers;

import inject.Provider;

import java.util.HashSet;

public final class BaseUrlProvider implements Provider {
    public final int mode;
    public final SessionHolder holder;

    public BaseUrlProvider(SessionHolder sessionHolder, int mode) {
        this.mode = mode;
        this.holder = sessionHolder;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return holder.session.apiKey;
            case 1:
                String url = holder.session.baseUrl;
                // E.g. "x/api" becomes "x/api/", while a URL already ending in "/" is returned as
                // is.
                if (!url.endsWith("/")) {
                    url = url.concat("/");
                }
                java.util.Objects.requireNonNull(url);
                return url;
            default:
                HashSet set = holder.tokens;
                java.util.Objects.requireNonNull(set);
                return set;
        }
    }
}
