/*
 * Serves AppCompat drawable tinting. The no-argument constructor fills int arrays of drawable
 * resource ids, and getTintList maps a drawable id to a ColorStateList by checking single ids
 * first and then three of those arrays. Static helpers build the four-state list used for several
 * ids, build a three-layer progress drawable from two drawable resources, and apply a PorterDuff
 * color filter. The other two constructors store a set and derived values, or a Date, in the same
 * fields. Those instances hold no int arrays, so getTintList needs an instance from the
 * no-argument constructor.
 */
package app.fare;



import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import android.util.StateSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.auth.SignInDefaults;

public final class BookingRequest {
    /**
     * Declared as Object or Serializable, these fields hold an unmodifiable Set, a String, a Date
     * or an int array depending on which constructor ran, and readers must cast to match.
     */
    public final Object tintIdsPrimary;
    public Serializable tintIdsSecondary;
    public Serializable tintIdsTertiary;
    public Object tintIdsDisabled;
    public Object tintIdsNight;
    public Object tintIdsBackground;

    /**
     * Wraps the given set as read-only, or uses an empty set for null, and keeps host and table as
     * strings and the shared SignInDefaults instance in tintIdsNight. tintIdsDisabled gets its own
     * read-only copy, so later changes to the caller's set show through tintIdsPrimary but not
     * through tintIdsDisabled.
     */
    public BookingRequest(Set set, String host, String table) {
        SignInDefaults defaults = SignInDefaults.INSTANCE;
        this.tintIdsPrimary = set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
        Collections.emptyMap();
        this.tintIdsSecondary = host;
        this.tintIdsTertiary = table;
        this.tintIdsNight = defaults;
        HashSet hashSet = new HashSet((Collection) this.tintIdsPrimary);
        Iterator it = Collections.emptyMap().values().iterator();
        if (it.hasNext()) {
            throw new IllegalStateException(String.valueOf(it.next()));
        }
        this.tintIdsDisabled = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Stores only the date; every other field stays null.
     */
    public BookingRequest(Date expiryDate) {
        this.tintIdsPrimary = expiryDate;
    }

    /**
     * getTintList looks ids up in tintIdsSecondary, tintIdsNight and tintIdsBackground, and each
     * of those arrays maps all of its ids to one color list.
     */
    public BookingRequest() {
        this.tintIdsPrimary = new int[]{2131165300, 2131165298, 2131165224};
        this.tintIdsSecondary = new int[]{2131165248, 2131165283, 2131165255, 2131165250, 2131165251, 2131165254, 2131165253};
        this.tintIdsTertiary = new int[]{2131165297, 2131165299, 2131165241, 2131165293, 2131165294, 2131165295, 2131165296};
        this.tintIdsDisabled = new int[]{2131165273, 2131165239, 2131165272};
        this.tintIdsNight = new int[]{2131165291, 2131165301};
        this.tintIdsBackground = new int[]{2131165227, 2131165233, 2131165228, 2131165234};
    }

    /**
     * Linear scan that returns true on the first match. An empty array gives false, and a null
     * array throws NullPointerException from the for-each loop.
     */
    public static boolean containsId(int[] ids, int i) {
        for (int candidate : ids) {
            if (candidate == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order of the four specs matters because ColorStateList returns the color of the first
     * spec that matches: disabled, then pressed, then focused, then the wildcard that matches
     * everything. Pressed and focused get the theme highlight composited over i, and the fallback
     * is i itself. With i = 0 (fully transparent), the composite equals the highlight, so the
     * resting state is transparent and only the pressed and focused states show a color.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int[] colors = new int[4];
        int highlightColor = ThemeUtils.getThemeAttrColor(context, 2130903333);
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130903330);
        int[][] states = new int[4][];
        states[0] = new int[]{-android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_pressed};
        int blendedColor = ColorUtils.compositeColors(highlightColor, i);
        states[2] = new int[]{android.R.attr.state_focused};
        int secondBlendedColor = ColorUtils.compositeColors(highlightColor, i);
        states[3] = StateSet.WILD_CARD;
        colors[1] = blendedColor;
        colors[2] = secondBlendedColor;
        colors[3] = i;
        return new ColorStateList(states, colors);
    }

    /**
     * The side length comes from dimension resource i. Layers 0 (background) and 2 (progress) both
     * show the first drawable, and layer 1 (secondary progress) shows the second. The android.R.id
     * ids let code that looks layers up by id find them.
     */
    public static LayerDrawable createProgressDrawable(ResourceManagerInternal drawableManager, Context context, int i) {
        BitmapDrawable bitmapDrawable;
        Drawable bitmapDrawable2;
        BitmapDrawable bitmapDrawable3;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawableC = drawableManager.getDrawable(context, 2131165287);
        Drawable drawableC2 = drawableManager.getDrawable(context, 2131165288);
        // A drawable is reused only if it is already a BitmapDrawable exactly that many pixels
        // square. For example, with a 36 px dimension a 36×36 bitmap is kept, while a 24×24 one or
        // any non-bitmap drawable is drawn into a new 36×36 ARGB_8888 bitmap.
        if ((drawableC instanceof BitmapDrawable) && drawableC.getIntrinsicWidth() == dimensionPixelSize && drawableC.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bitmapDrawable4 = (BitmapDrawable) drawableC;
            // This is a second BitmapDrawable over the same bitmap, so the repeat tiling set below
            // affects only the progress layer and not the background layer.
            bitmapDrawable = new BitmapDrawable(bitmapDrawable4.getBitmap());
            bitmapDrawable2 = bitmapDrawable4;
        } else {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            drawableC.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableC.draw(canvas);
            bitmapDrawable2 = new BitmapDrawable(bitmapCreateBitmap);
            bitmapDrawable = new BitmapDrawable(bitmapCreateBitmap);
        }
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        if ((drawableC2 instanceof BitmapDrawable) && drawableC2.getIntrinsicWidth() == dimensionPixelSize && drawableC2.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable3 = (BitmapDrawable) drawableC2;
        } else {
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
            drawableC2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableC2.draw(canvas2);
            bitmapDrawable3 = new BitmapDrawable(bitmapCreateBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, bitmapDrawable3, bitmapDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * mutate() comes before the filter so drawables sharing the same constant state are not tinted
     * too. A null mode falls back to SRC_IN.
     */
    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        Rect rect = DrawableUtils.INSETS_NONE;
        drawable = drawable.mutate();
        if (mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        drawable.setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(i, mode));
    }

    /**
     * Single ids are checked before array membership, and the first match wins. Unknown ids return
     * null, meaning no tint list. The int[] casts hold only for instances from the no-argument
     * constructor.
     */
    public ColorStateList getTintList(Context context, int i) {
        if (i == 2131165244) {
            return AppCompatResources.getColorStateList(context, 2131034133);
        }
        if (i == 2131165290) {
            return AppCompatResources.getColorStateList(context, 2131034136);
        }
        // Disabled comes before checked, so a drawable that is both disabled and checked takes the
        // disabled color.
        if (i == 2131165289) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList colorStateListD = ThemeUtils.getThemeAttrColorStateList(context, 2130903385);
            // Without a stateful list from the theme attribute, the colors come from single theme
            // colors. Otherwise the disabled and default colors are read from that list. The
            // checked color comes from a separate attribute in both branches.
            if (colorStateListD == null || !colorStateListD.isStateful()) {
                states[0] = new int[]{-android.R.attr.state_enabled};
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130903385);
                states[1] = new int[]{android.R.attr.state_checked};
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130903332);
                states[2] = StateSet.WILD_CARD;
                colors[2] = ThemeUtils.getThemeAttrColor(context, 2130903385);
            } else {
                states[0] = new int[]{-android.R.attr.state_enabled};
                // The 0 is the color returned if the list has nothing for the disabled state.
                colors[0] = colorStateListD.getColorForState(states[0], 0);
                states[1] = new int[]{android.R.attr.state_checked};
                colors[1] = ThemeUtils.getThemeAttrColor(context, 2130903332);
                states[2] = StateSet.WILD_CARD;
                colors[2] = colorStateListD.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (i == 2131165232) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903330));
        }
        if (i == 2131165226) {
            return createColorStateList(context, 0);
        }
        if (i == 2131165231) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903327));
        }
        if (i == 2131165285 || i == 2131165286) {
            return AppCompatResources.getColorStateList(context, 2131034135);
        }
        if (containsId((int[]) this.tintIdsSecondary, i)) {
            return ThemeUtils.getThemeAttrColorStateList(context, 2130903334);
        }
        if (containsId((int[]) this.tintIdsNight, i)) {
            return AppCompatResources.getColorStateList(context, 2131034132);
        }
        if (containsId((int[]) this.tintIdsBackground, i)) {
            return AppCompatResources.getColorStateList(context, 2131034131);
        }
        if (i == 2131165282) {
            return AppCompatResources.getColorStateList(context, 2131034134);
        }
        return null;
    }
}
