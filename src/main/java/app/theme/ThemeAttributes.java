/*
 * Reads several Material theme attributes from a context once, passing false or 0 as the defaults,
 * and keeps them together with the display density in final fields.
 */
package app.theme;

import android.content.Context;

import com.google.android.material.R;

import util.DrawableResolver;

public final class ThemeAttributes
{
    /**
     * Math.round gives 5 here, so the span is 5.
     */
    public static final int DEFAULT_SPAN = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final float density;
    public final int columns;
    public final int rows;
    public final int spacing;

    public ThemeAttributes(Context context)
    {
        boolean useCustomAttributes = DrawableResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        // columns, rows and spacing hold the resolved values of elevationOverlayColor,
        // elevationOverlayAccentColor and colorSurface, in that order.
        int columns = DrawableResolver.resolveInt(context, R.attr.elevationOverlayColor, 0);
        int rows = DrawableResolver.resolveInt(context, R.attr.elevationOverlayAccentColor, 0);
        int spacing = DrawableResolver.resolveInt(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;

        this.enabled = useCustomAttributes;
    }

}
