package launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Fallback when the timetable app can't be opened: its page in the app store, or on the web when
 * no store app is installed.
 */
public final class ResponseMapper {

    public static void showFallback(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.hafas.android.vbn")));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market scheme; the same page opens by its https
            // address instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hafas.android.vbn")));
        }
    }
}
