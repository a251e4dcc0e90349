/*
 * Unbinds a service connection from a context, swallowing the argument, state and no-such-element
 * exceptions that unbindService can throw, such as for a connection that was never bound.
 */
package app.binding;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.NoSuchElementException;

public final class ServiceBinder {

    public static final Object lock = new Object();

    public static volatile ServiceBinder instance;

    public final void unbindQuietly(Context context, ServiceConnection callback) {
        try {
            context.unbindService(callback);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {

        }
    }
}
