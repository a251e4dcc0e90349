/*
 * Handles messages on the calling thread's looper, or on the main looper when that thread has
 * none. Only message code 1 is acted on. For it, the handler asks the availability object for a
 * result code using the application context. For four of those codes it passes the code on,
 * together with a PendingIntent built from the intent it gets back. Any other message code is
 * logged and dropped.
 */
package app.shared;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ResolutionHandler extends N0.d_2 {
    public final Context appContext;
    public final d_2 apiAvailability;

    public ResolutionHandler(d_2 availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = availability;
        // Keeps the application context rather than the caller's, so the handler does not keep a
        // shorter-lived context alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don't know how to handle this message: ").append(what).toString());
            return;
        }
        int versionCode = e_2.a;
        final int resultCode = this.apiAvailability.b(this.appContext, versionCode);
        int utilValue = f_2.c;
        // Only these result codes get an error notification.
        if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 9) {
            Context context = this.appContext;
            d_2 availability = this.apiAvailability;
            Intent intent = availability.a(context, resultCode, "n");
            // When no intent comes back, null is passed on in place of a PendingIntent.
            PendingIntent activity = intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592);
            availability.f(context, resultCode, activity);
        }
    }
}
