package icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import E.e_2;
import E.f_2;
import E.g;

/**
 * Converts IconCompat instances into platform Icon objects.
 */
public abstract class IconConverter {

    public static Uri toUri(Object icon) {
        return f_2.d(icon);
    }

    public static Drawable loadDrawable(Icon icon, Context context) {
        return icon.loadDrawable(context);
    }

    /**
     * Maps IconCompat field a to a platform Icon: -1 already wraps an Icon, 1 bitmap, 2 resource,
     * 3 byte data, 4 content URI, 5 e_2.b bitmap, 6 URI through g.a.
     */
    public static Icon toIcon(IconCompat iconCompat, Context context) {
        Icon icon;
        int type = iconCompat.a;
        switch (type) {
            case -1:
                // The wrapped Icon is returned as is, so tint list and tint mode are not applied
                // to it.
                return (Icon) iconCompat.b;
            case 1:
                icon = Icon.createWithBitmap((Bitmap) iconCompat.b);
                break;
            case 2:
                String packageName = null;
                int resType = iconCompat.a;
                if (resType == -1) {
                    packageName = f_2.b(iconCompat.b);
                } else if (resType == 2) {
                    // Without field j the package is the part of the resource name before the
                    // first colon.
                    packageName = (iconCompat.j == null || TextUtils.isEmpty(iconCompat.j)) ? ((String) iconCompat.b).split(":", -1)[0] : iconCompat.j;
                } else {
                    throw new IllegalStateException("called getResPackage() on " + iconCompat);
                }
                // Field e holds the resource id here; in the byte data case e and f are passed as
                // offset and length.
                icon = Icon.createWithResource(packageName, iconCompat.e);
                break;
            case 3:
                icon = Icon.createWithData((byte[]) iconCompat.b, iconCompat.e, iconCompat.f);
                break;
            case 4:
                icon = Icon.createWithContentUri((String) iconCompat.b);
                break;
            case 5:
                icon = e_2.b((Bitmap) iconCompat.b);
                break;
            case 6:
                Uri uri = null;
                int uriType = iconCompat.a;
                if (uriType == -1) {
                    uri = toUri(iconCompat.b);
                } else if (uriType == 4 || uriType == 6) {
                    uri = Uri.parse((String) iconCompat.b);
                } else {
                    throw new IllegalStateException("called getUri() on " + iconCompat);
                }
                icon = g.a(uri);
                break;
            // Any other type value is rejected.
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        ColorStateList colorStateList = iconCompat.g;
        if (colorStateList != null) {
            icon.setTintList(colorStateList);
        }
        PorterDuff.Mode mode = iconCompat.h;
        // The tint mode is only set when it differs from the IconCompat.k default.
        if (mode != IconCompat.k) {
            icon.setTintMode(mode);
        }
        return icon;
    }
}
