package util;

import android.content.Context;
import android.view.View;

import kotlin.sequences.SequencesKt;

import androidx.navigation.NavDestination;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme and resource lookups shared by the views.
 */
public abstract class DrawableResolver {

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    /**
     * Reads the attribute as a color and returns defaultValue when the theme lacks it.
     */
    public static int resolveInt(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    /**
     * Takes no default: a missing attribute throws.
     */
    public static int resolveThemeColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /**
     * Lays overlay over background at the given alpha.
     */
    public static int layerColors(int background, float alpha, int overlay) {
        // The argument order changes here, because MaterialColors.layer takes the overlay before
        // the alpha.
        return MaterialColors.layer(background, overlay, alpha);
    }

    /**
     * Whether the destination or one of the graphs that hold it has the given id.
     */
    public static boolean matchesDestination(NavDestination destination, int destId) {
        // The hierarchy starts at the destination itself and walks up through its parent graphs,
        // so a graph's id matches all of its children.
        for (NavDestination node : SequencesKt.asIterable(NavDestination.Companion.getHierarchy(destination))) {
            if (node.getId() == destId) {
                return true;
            }
        }
        return false;
    }
}
