/*
 * Defines three attribute id arrays, filled once when the class loads: two from the app's own
 * attributes and one holding a single framework attribute id.
 */
package app.ui3;

import com.bratanix.android.bobapp.R;

public abstract class ThemeAttributes {

    public static final int[] androidTextAttrs;
    public static final int[] buttonAttrs;
    public static final int[] textAttrs;

    static {
        buttonAttrs = new int[]{R.attr.allowRouteEdition, R.attr.compactRoute};

        textAttrs = new int[]{R.attr.hcCollapsible, R.attr.hcExpanded, R.attr.hcGradientEnd, R.attr.hcGradientStart, R.attr.hcHeaderIcon,
                R.attr.hcTitle, R.attr.hcTrailingIcon, R.attr.hcWithHeaderIcon};

        androidTextAttrs = new int[]{16843087};
    }
}
