package icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Converts IconCompat instances into platform Icon objects.
 */
public abstract class IconConverter {

    public static Uri toUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static Drawable loadDrawable(Icon icon, Context context) {
        return icon.loadDrawable(context);
    }

    /**
     * Maps IconCompat's type to a platform Icon: -1 already wraps an Icon, 1 bitmap, 2 resource,
     * 3 byte data, 4 content URI, 5 adaptive bitmap, 6 adaptive bitmap URI.
     */
    public static Icon toIcon(IconCompat iconCompat, Context context) {
        return iconCompat.toIcon(context);
    }
}
