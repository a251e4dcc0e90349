/*
 * Checkbox that can tint its button from the current theme. setUseMaterialThemeColors builds a
 * four-colour ColorStateList from the theme's activated, on-surface and surface colours once and
 * sets it as the button tint, or removes the tint when switched off. onAttachedToWindow reapplies
 * the theme tint when the flag is set and the button has no tint.
 */
package app.material.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import util.DrawableResolver;

public final class MaterialCheckBox extends AppCompatCheckBox {

    // The four enabled/checked state combinations, in the same order as the tint colours
    // Enabled   1         1          0              0
    // Checked   1         0          1              0
    public static final int[][] enabledCheckedStates = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Public, so it can be set without the setter; set that way, it takes effect only at the next
     * attach to a window.
     */
    public boolean useMaterialThemeColors;
    /**
     * Built once and then reused, so theme colours are resolved only on the first build unless
     * this is reset to null.
     */
    public ColorStateList tintList;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each colour is layered onto colorSurface. Enabled and checked uses colorControlActivated at
     * 1, enabled and unchecked uses colorOnSurface at 0.54, and both disabled states use
     * colorOnSurface at 0.38, matching enabledCheckedStates by index.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if(tintList == null) {
            int[] tintColors = new int[4];
            int colorControlActivated =
                    DrawableResolver.resolveThemeColor(R.attr.colorControlActivated, this);
            int colorOnSurface =
                    DrawableResolver.resolveThemeColor(R.attr.colorOnSurface, this);
            int colorSurface =
                    DrawableResolver.resolveThemeColor(R.attr.colorSurface, this);
            tintColors[0] = DrawableResolver.layerColors(colorSurface, 1f, colorControlActivated);
            tintColors[1] = DrawableResolver.layerColors(colorSurface, 0.54f, colorOnSurface);
            tintColors[2] = DrawableResolver.layerColors(colorSurface, 0.38f, colorOnSurface);
            tintColors[3] = DrawableResolver.layerColors(colorSurface, 0.38f, colorOnSurface);
            tintList = new ColorStateList(enabledCheckedStates, tintColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Apply the theme colours if requested and no button tint has been set
        if(useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            // Goes through the setter, which reuses the cached tintList rather than resolving the
            // colours again.
            setUseMaterialThemeColors(true);
        }
    }

    // Apply the Material theme colours to the widget if required
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if(useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Null removes any button tint, including one that was set elsewhere.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
