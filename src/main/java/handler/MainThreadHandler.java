/*
 * Holds a D0.g executor; the static main instance is built together with the application's main
 * Looper.
 */
package handler;

import android.os.Looper;

public final class MainThreadHandler {
    public static final MainThreadHandler main = new MainThreadHandler(new D0.g(2), Looper.getMainLooper());
    public final D0.g executor;

    public MainThreadHandler(D0.g executor, Looper looper) {
        this.executor = executor;
    }
}
