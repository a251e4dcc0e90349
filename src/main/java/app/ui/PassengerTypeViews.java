/*
 * Looks up a passenger type's icon and display name. It uses the type's ordinal as the index into
 * two parallel resource tables, and can resolve the name in another locale.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bratanix.android.bobapp.R;

import app.ticket.PassengerType;

import java.util.Locale;

/**
 * Icon and name of each passenger type, in PassengerType order.
 */
public final class PassengerTypeViews {
    /**
     * Both arrays hold ten entries indexed by PassengerType.ordinal(). If their order drifts from
     * the enum, a type gets another type's resources. An ordinal of ten or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] NAMES = {R.string.passenger_type_short_trip, R.string.passenger_type_adult,
            R.string.passenger_type_child, R.string.passenger_type_school_under_14, R.string.passenger_type_school_above_14,
            R.string.passenger_type_bike, R.string.passenger_type_first_class, R.string.passenger_type_connection_adult,
            R.string.passenger_type_connection_child, R.string.passenger_type_night_addon};
    private static final int[] ICONS = {R.drawable.ic_passenger_short_trip, R.drawable.ic_passenger_adult,
            R.drawable.ic_passenger_child, R.drawable.ic_passenger_school_under_14, R.drawable.ic_passenger_school_above_14,
            R.drawable.ic_passenger_bike, R.drawable.ic_ticket_first_class, R.drawable.ic_passenger_connection_adult,
            R.drawable.ic_passenger_connection_child, R.drawable.ic_ticket_night_addon};

    private PassengerTypeViews() {
    }

    public static Drawable icon(Context context, PassengerType type) {
        return ContextCompat.getDrawable(context, ICONS[type.ordinal()]);
    }

    /**
     * A null locale gives the name in the context's own language.
     */
    public static String name(Context context, PassengerType type, Locale locale) {
        if (locale != null) {
            // Works on a copy of the configuration, so the original context's resources stay
            // unchanged and only the locale differs.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            // Strings come from the locale's resources; for example, Locale.GERMAN yields a German
            // name when that translation exists, otherwise the default one.
            context = context.createConfigurationContext(configuration);
        }
        return context.getString(NAMES[type.ordinal()]);
    }
}
