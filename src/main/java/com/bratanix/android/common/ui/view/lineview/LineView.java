/*
 * Shows a line label as text on a rounded, colored background inside an inflated layout, and picks
 * a readable text color for it. Attributes or defaults set the label, color string, enabled and
 * monitored flags, contrast threshold and optional forced text color. Init then inflates the
 * layout and calls refresh, which sets background alpha from the enabled flag and redraws. Color
 * setters all funnel into setHexaLineColor, which parses a color string and hands the int to
 * setLineIntColor. The monitored state is then reapplied, so its overlay and transparent
 * background survive a recolor.
 */
package com.bratanix.android.common.ui.view.lineview;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.ContrastColorHelper;

public class LineView extends RelativeLayout {

    private boolean enabled;
    private boolean monitored;
    private String lineRep;
    /**
     * Color string as set by the caller or by attributes; null means use defaultColor. It is
     * parsed with Color.parseColor on each redraw.
     */
    private String lineHexaColor;

    private TextView textView;
    private View monitoredBackground;

    /**
     * Text size in pixels from attributes; -1, or any value not above zero, leaves the layout's
     * own size.
     */
    private float overridenTextSizePx = -1f;

    private String defaultColor;
    private int luminescenceLevelForContrast;
    /**
     * When non-null this wins over every computed text color, the monitored white included.
     */
    private Integer forcedTextColor;

    private int alphaBackground;
    private static final int ALPHA_BACKGROUND_DISABLED = 30;

    private static final int DEFAULT_LUMINESCENCE_THRESHOLD = 162;

    public LineView(Context context) {
        super(context);
        init(null, 0);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public LineView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle);
    }

    private int dpToPx(int dp) {
        // The scale factor is horizontal dpi over the 160 dpi baseline: with xdpi 320 the factor
        // is 2, so 4 dp gives 8 px.
        float density = getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float)dp * density);
    }

    private int getContrastColor(int color) {
        // Order matters: the forced color first, then white for monitored, then the helper's
        // choice from the luminance threshold.
        if(forcedTextColor != null)
            return forcedTextColor;

        if(monitored){
            return Color.WHITE;
        }

        int contrastColor = ContrastColorHelper.getContrastColor(color, luminescenceLevelForContrast);
        // Disabled black text becomes translucent black (alpha 0x4A) to match the faded
        // background; disabled white text stays white.
        if(!enabled && contrastColor == Color.BLACK) {
            return 0x4A000000;
        } else if(!enabled && contrastColor == Color.WHITE) {
            return Color.WHITE;
        }

        return contrastColor;
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        if(attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CommonLineView, defStyle, 0);

            String lineRep = a.getString(R.styleable.CommonLineView_LineViewLineRep);
            if(lineRep != null)
                this.lineRep = lineRep;

            this.monitored = a.getBoolean(R.styleable.CommonLineView_LineViewMonitored, false);
            this.enabled = a.getBoolean(R.styleable.CommonLineView_LineViewEnabled, true);

            
            // Color attributes are resources read as strings, so defaultColor and lineHexaColor
            // hold text that parseColor reads later.
            if(a.hasValue(R.styleable.CommonLineView_LineViewDefaultColor)) {
                defaultColor = getResources().getString(a.getResourceId(R.styleable.CommonLineView_LineViewDefaultColor, R.color.common_initGreen));
            } else {
                defaultColor = getResources().getString(R.color.common_initGreen);
            }

            luminescenceLevelForContrast = a.getInteger(R.styleable.CommonLineView_LineViewContrastLumLevel, DEFAULT_LUMINESCENCE_THRESHOLD);

            if(a.hasValue(R.styleable.CommonLineView_LineViewTextColor)) {
                forcedTextColor = ContextCompat.getColor(
                        getContext(),
                        a.getResourceId(
                                R.styleable.CommonLineView_LineViewTextColor,
                                R.color.m_white
                        )
                );
            } else {
                forcedTextColor = null;
            }

            // A resource color takes precedence over the hex attribute; with neither, the line
            // uses defaultColor.
            if(a.hasValue(R.styleable.CommonLineView_LineViewLineColor)) {
                lineHexaColor = getResources().getString(a.getResourceId(R.styleable.CommonLineView_LineViewLineColor, R.color.common_initGreen));
            } else if(a.hasValue(R.styleable.CommonLineView_LineViewLineColorHexa)) {
                lineHexaColor = a.getString(R.styleable.CommonLineView_LineViewLineColorHexa);
            } else {
                lineHexaColor = defaultColor;
            }
            

            overridenTextSizePx = a.getDimension(R.styleable.CommonLineView_textSize, -1f);



            a.recycle();
        } else {
            // Without attributes, lineRep and lineHexaColor stay null, so refresh leaves the text
            // empty and draws defaultColor.
            monitored = false;
            enabled = true;

            defaultColor = getResources().getString(R.color.common_initGreen);
            luminescenceLevelForContrast = DEFAULT_LUMINESCENCE_THRESHOLD;
            forcedTextColor = null;
        }

        // Views must exist before refresh, since every setter it reaches writes to textView or
        // monitoredBackground.
        View rootView = inflate(getContext(), R.layout.common_line_view_layout, this);
        textView = rootView.findViewById(R.id.text_route);
        // Applied only now because the setter skips the TextView while it is still null.
        if (overridenTextSizePx > 0f){
            setOverriddenTextSizePx(overridenTextSizePx);
        }
        monitoredBackground = rootView.findViewById(R.id.monitored_background);

        refresh();
    }

    private void refresh(){
        // Alpha must be set before recoloring because setLineIntColor reads it when building the
        // drawable.
        alphaBackground = enabled ? 255 : ALPHA_BACKGROUND_DISABLED;
        if(this.lineRep != null) {
            setLineViewLineRep(this.lineRep);
        }
        setLineViewLineColorHexa(lineHexaColor);
        
    }

    private void setHexaLineColor(String lineColorHexa) {
        this.lineHexaColor = lineColorHexa;

        // A null argument falls back to defaultColor while the stored value stays null, so later
        // redraws also use the default.
        String colorHexa = this.lineHexaColor != null ? this.lineHexaColor : defaultColor;

        if (colorHexa == null) {
            return;
        }

        int lineColor = 0;
        try {
            //Convert color from string to color int
            lineColor = Color.parseColor(colorHexa);
        } catch (IllegalArgumentException ignore) {

        }

        // Zero covers both a parse failure and a string that parses to fully transparent black;
        // either is replaced by the common green.
        if(lineColor == 0) {
            lineColor = Color.parseColor(getResources().getString(R.color.common_initGreen));
        }

        setLineIntColor(lineColor);
    }

    /**
     * Clears the stored color, so this and later redraws use defaultColor.
     */
    public void resetColor(){
        this.setHexaLineColor(null);
    }

    /**
     * Only clears the field; the text color changes on the next redraw, such as a color or enabled
     * update.
     */
    public void resetTextColor(){
        this.forcedTextColor = null;
    }

    public void setLineIntColor(int lineIntColor) {
        // A fresh drawable is built on each call, so filters set on the previous background, such
        // as the monitored transparency, are dropped.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float normalCornerRadius = dpToPx(4);
        // The eight values are x and y radii for the four corners, all 4 dp.
        gradientDrawable.setCornerRadii(new float[] {normalCornerRadius, normalCornerRadius,
                normalCornerRadius, normalCornerRadius,
                normalCornerRadius, normalCornerRadius,
                normalCornerRadius, normalCornerRadius});
        gradientDrawable.setColor(lineIntColor);
        gradientDrawable.setAlpha(this.alphaBackground);

        textView.setBackground(gradientDrawable);

        //Set the text color
        int textColor = getContrastColor(lineIntColor);
        textView.setTextColor(textColor);
    }

    public void setLineViewEnabled(boolean lineViewEnabled){
        this.enabled = lineViewEnabled;
        refresh();
    }

    public void setLineViewLineColor(int lineViewLineColor){
        // Zero is treated as no resource and selects defaultColor.
        if(lineViewLineColor == 0) {
            setLineViewLineColorHexa(defaultColor);
            return;
        }

        // The resource is read as a string and then goes through the same parse path as a hex
        // color.
        String colorHexa = getResources().getString(lineViewLineColor);
        setLineViewLineColorHexa(colorHexa);
    }

    public void setLineViewLineColorHexa(String lineViewLineColorHexa){
        if (lineViewLineColorHexa == null) {
            setHexaLineColor(defaultColor);
        } else {
            setHexaLineColor(lineViewLineColorHexa);
        }
        // Reapplies the monitored state; when not monitored, this repaints a second time from
        // lineHexaColor and hides the overlay.
        setLineViewMonitored(monitored);
    }

    public void setLineViewLineRep(String lineViewLineRep){
        textView.setText(lineViewLineRep);
    }

    public void setLineViewMonitored(boolean lineViewMonitored){
        this.monitored = lineViewMonitored;
        if(this.monitored){
            monitoredBackground.setVisibility(VISIBLE);
            Drawable resM = textView.getBackground();
            // SRC with a transparent color makes the line's own background draw fully transparent
            // while the overlay view is visible.
            resM.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            if(forcedTextColor != null) {
                textView.setTextColor(forcedTextColor);
            } else {
                textView.setTextColor(Color.WHITE);
            }
        } else {
            // Builds a new unfiltered background, undoing the transparent filter from the
            // monitored branch.
            this.setHexaLineColor(lineHexaColor);
            monitoredBackground.setVisibility(GONE);
        }
    }

    public void setOverriddenTextSizePx(float overriddenTextSizePx) {
        this.overridenTextSizePx = overriddenTextSizePx;
        // Before inflation only the value is stored; init applies it once the TextView exists.
        if (this.textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.overridenTextSizePx);
        }
    }

    public void setTextColor(String colorCode){
        try{
            // A string that parseColor rejects clears the forced color instead of keeping the
            // previous one.
            this.forcedTextColor = Color.parseColor(colorCode);
            this.setLineViewLineColorHexa(this.lineHexaColor);
        } catch (IllegalArgumentException ignore) {
            this.resetTextColor();
        }
    }

}
