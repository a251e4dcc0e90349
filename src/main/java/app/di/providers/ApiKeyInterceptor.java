/*
 * An OkHttp interceptor that rebuilds each outgoing request with an "apikey" header carrying the
 * stored key and sends the copy down the chain; HttpClientProvider installs it with mode 0.
 */
package app.di.providers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {
    public final int    mode;
    public final String apiKey;

    public ApiKeyInterceptor(String apiKey, int mode) {
        this.mode = mode;
        this.apiKey = apiKey;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String key = this.apiKey;
        switch (this.mode) {
            case 0:
                Request request = chain.request();
                // OkHttp requests are immutable, so a modified copy is built, and addHeader
                // appends rather than replaces, so an "apikey" header already on the request stays
                // alongside this one.
                request = request.newBuilder()
                        .addHeader("apikey", key)
                        .build();
                return chain.proceed(request);
            default:
                Request request2 = chain.request();
                request2 = request2.newBuilder()
                        .addHeader("apikey", key)
                        .build();
                return chain.proceed(request2);
        }
    }
}
