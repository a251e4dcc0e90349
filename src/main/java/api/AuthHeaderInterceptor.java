package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import preferences.PreferencesStore;

/**
 * This class implements an interceptor of REST calls to the backend that adds the necessary OAuth headers to successfully
 * authenticate REST calls with OAuth tokens.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    /**
     * Adds a bearer token when one is stored; without a token the request is sent unchanged.
     */
    public final PreferencesStore tokenHolder;

    public AuthHeaderInterceptor(PreferencesStore tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String token = this.tokenHolder.token.load();
        if (token == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ".concat(token)).build());
    }
}
