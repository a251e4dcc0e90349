/*
 * Mutable builder for countdown button view models. circular() and rectangular() each create a
 * fresh builder of a concrete subclass, whose build() produces the view model. Every field is
 * boxed, so null means not set yet, and computeDefaultsForUnknownValues fills in only the fields
 * still null. The fluent setters pass this builder and the value to
 * CountdownButtonViewModelBuilderKt and return its result. The $common_release accessors read and
 * write the raw nullable fields.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bratanix.android.common.utils.Milliseconds;

/**
 * Collects the values of a countdown button view model; values left unset get defaults in build.
 */
public abstract class CountdownButtonViewModelBuilder {
    /**
     * Starts null and is not defaulted by computeDefaultsForUnknownValues, so a builder that never
     * sets it keeps null, as does _label.
     */
    private Drawable _icon;
    private Integer _iconSizePixels;
    private String _label;
    private Float _cornerRadius;
    private Integer _backgroundColor;
    private Integer _countdownColor;
    private Integer _iconColor;
    private Integer _labelColor;
    private Milliseconds _refreshRate;
    private Integer _displayType;
    private Boolean _completeOnClick;

    /**
     * Each call returns a new builder, so no state is shared between buttons built from separate
     * calls.
     */
    public static CircularCountdownButtonViewModelBuilder circular() {
        return new CircularCountdownButtonViewModelBuilder();
    }

    public static RectangularCountdownButtonViewModelBuilder rectangular() {
        return new RectangularCountdownButtonViewModelBuilder();
    }

    /**
     * Each subclass decides how the collected values become its view model.
     */
    public abstract CountdownButtonVM build();

    /**
     * Body is empty, so a call accepts any state of the fields.
     */
    public void checkAllRequiredValuesSet() {
    }

    /**
     * Only null fields change, so values set earlier are kept, and a second call changes nothing.
     * For example, an unset refresh rate becomes 500 ms, an unset display type INCREASING, and an
     * unset completeOnClick true; colours default to gray background with white countdown, icon
     * and label, and size and radius to 0.
     */
    public void computeDefaultsForUnknownValues() {
        if (_iconSizePixels == null) _iconSizePixels = 0;
        if (_cornerRadius == null) _cornerRadius = 0f;
        if (_backgroundColor == null) _backgroundColor = Color.GRAY;
        if (_countdownColor == null) _countdownColor = Color.WHITE;
        if (_iconColor == null) _iconColor = Color.WHITE;
        if (_labelColor == null) _labelColor = Color.WHITE;
        if (_refreshRate == null) _refreshRate = new Milliseconds(500L);
        if (_displayType == null) _displayType = CountdownDisplayTypes.INCREASING;
        if (_completeOnClick == null) _completeOnClick = true;
    }

    /**
     * The fluent setters are final and all delegate to CountdownButtonViewModelBuilderKt,
     * returning whatever builder it returns so calls can be chained.
     */
    public final CountdownButtonViewModelBuilder icon(Drawable icon) {
        return CountdownButtonViewModelBuilderKt.icon(this, icon);
    }

    public final CountdownButtonViewModelBuilder backgroundColor(int backgroundColor) {
        return CountdownButtonViewModelBuilderKt.backgroundColor(this, backgroundColor);
    }

    public final CountdownButtonViewModelBuilder countdownColor(int countdownColor) {
        return CountdownButtonViewModelBuilderKt.countdownColor(this, countdownColor);
    }

    public final CountdownButtonViewModelBuilder labelColor(int labelColor) {
        return CountdownButtonViewModelBuilderKt.labelColor(this, labelColor);
    }

    public final CountdownButtonViewModelBuilder iconColor(int iconColor) {
        return CountdownButtonViewModelBuilderKt.iconColor(this, iconColor);
    }

    public final CountdownButtonViewModelBuilder completeOnClick(boolean completeOnClick) {
        return CountdownButtonViewModelBuilderKt.completeOnClick(this, completeOnClick);
    }

    public final CountdownButtonViewModelBuilder refreshRate(Milliseconds refreshRate) {
        // The Milliseconds argument is unwrapped to its raw long with getValue before delegating,
        // so a null argument throws a NullPointerException here.
        return CountdownButtonViewModelBuilderKt.refreshRate_Wyt8CaI(this, refreshRate.getValue());
    }

    public final CountdownButtonViewModelBuilder countdownDisplayType(int countdownDisplayType) {
        return CountdownButtonViewModelBuilderKt.countdownDisplayType(this, countdownDisplayType);
    }

    /**
     * Getters return null for fields not yet set or defaulted, so callers that need a value must
     * run computeDefaultsForUnknownValues first.
     */
    public final Drawable get_icon$common_release() { return _icon; }
    public final void set_icon$common_release(Drawable icon) { _icon = icon; }
    public final Integer get_iconSizePixels$common_release() { return _iconSizePixels; }
    public final void set_iconSizePixels$common_release(Integer iconSizePixels) { _iconSizePixels = iconSizePixels; }
    public final String get_label$common_release() { return _label; }
    public final void set_label$common_release(String label) { _label = label; }
    public final Float get_cornerRadius$common_release() { return _cornerRadius; }
    public final void set_cornerRadius$common_release(Float cornerRadius) { _cornerRadius = cornerRadius; }
    public final Integer get_backgroundColor$common_release() { return _backgroundColor; }
    public final void set_backgroundColor$common_release(Integer backgroundColor) { _backgroundColor = backgroundColor; }
    public final Integer get_countdownColor$common_release() { return _countdownColor; }
    public final void set_countdownColor$common_release(Integer countdownColor) { _countdownColor = countdownColor; }
    public final Integer get_iconColor$common_release() { return _iconColor; }
    public final void set_iconColor$common_release(Integer iconColor) { _iconColor = iconColor; }
    public final Integer get_labelColor$common_release() { return _labelColor; }
    public final void set_labelColor$common_release(Integer labelColor) { _labelColor = labelColor; }
    public final Milliseconds get_refreshRate_Ukqd0Qs$common_release() { return _refreshRate; }
    /**
     * Takes a plain long and stores it wrapped in a new Milliseconds, unlike the other setters,
     * which store the boxed value as given.
     */
    public final void set_refreshRate_EUFhpMY$common_release(long refreshRate) { _refreshRate = new Milliseconds(refreshRate); }
    public final Integer get_displayType$common_release() { return _displayType; }
    public final void set_displayType$common_release(Integer displayType) { _displayType = displayType; }
    public final Boolean get_completeOnClick$common_release() { return _completeOnClick; }
    public final void set_completeOnClick$common_release(Boolean completeOnClick) { _completeOnClick = completeOnClick; }
}
