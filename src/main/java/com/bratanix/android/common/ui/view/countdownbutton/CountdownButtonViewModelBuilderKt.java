package com.bratanix.android.common.ui.view.countdownbutton;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownButtonViewModelBuilderKt {
    /**
     * This value is not read by any code in this file.
     */
    private static final long DEFAULT_REFRESH_RATE = 500L;

    /**
     * Defines the icon to be used in button
     */
    public static final <T extends CountdownButtonViewModelBuilder> T icon(T $this$icon, Drawable icon) {
        Intrinsics.checkNotNullParameter($this$icon, "<this>");
        Intrinsics.checkNotNullParameter(icon, "icon");
        $this$icon.set_icon$common_release(icon);
        return $this$icon;
    }

    /**
     * Defines the color of the background of the button
     */
    public static final <T extends CountdownButtonViewModelBuilder> T backgroundColor(T $this$backgroundColor, int backgroundColor) {
        Intrinsics.checkNotNullParameter($this$backgroundColor, "<this>");
        $this$backgroundColor.set_backgroundColor$common_release(Integer.valueOf(backgroundColor));
        return $this$backgroundColor;
    }

    /**
     * Defines the color of the element that displays the countdown for the button
     */
    public static final <T extends CountdownButtonViewModelBuilder> T countdownColor(T $this$countdownColor, int countdownColor) {
        Intrinsics.checkNotNullParameter($this$countdownColor, "<this>");
        $this$countdownColor.set_countdownColor$common_release(Integer.valueOf(countdownColor));
        return $this$countdownColor;
    }

    /**
     * Defines the color of the text shown in the button
     */
    public static final <T extends CountdownButtonViewModelBuilder> T labelColor(T $this$labelColor, int labelColor) {
        Intrinsics.checkNotNullParameter($this$labelColor, "<this>");
        $this$labelColor.set_labelColor$common_release(Integer.valueOf(labelColor));
        return $this$labelColor;
    }

    /**
     * Defines the color of the icon in the button
     */
    public static final <T extends CountdownButtonViewModelBuilder> T iconColor(T $this$iconColor, int iconColor) {
        Intrinsics.checkNotNullParameter($this$iconColor, "<this>");
        $this$iconColor.set_iconColor$common_release(Integer.valueOf(iconColor));
        return $this$iconColor;
    }

    /**
     * Defines if a click on the button completes it
     */
    public static final <T extends CountdownButtonViewModelBuilder> T completeOnClick(T $this$completeOnClick, boolean completeOnClick) {
        Intrinsics.checkNotNullParameter($this$completeOnClick, "<this>");
        $this$completeOnClick.set_completeOnClick$common_release(Boolean.valueOf(completeOnClick));
        return $this$completeOnClick;
    }

    /**
     * Defines the rate of the countdown display update
     */
    public static final <T extends CountdownButtonViewModelBuilder> T refreshRate_Wyt8CaI(T $this$refreshRate, long refreshRate) {
        Intrinsics.checkNotNullParameter($this$refreshRate, "$this$refreshRate");
        $this$refreshRate.set_refreshRate_EUFhpMY$common_release(refreshRate);
        return $this$refreshRate;
    }

    /**
     * Defines how the countdown will be displayed to the user, see CountdownDisplayTypes.
     */
    public static final <T extends CountdownButtonViewModelBuilder> T countdownDisplayType(T $this$countdownDisplayType, int countdownDisplayType) {
        Intrinsics.checkNotNullParameter($this$countdownDisplayType, "<this>");
        $this$countdownDisplayType.set_displayType$common_release(Integer.valueOf(countdownDisplayType));
        return $this$countdownDisplayType;
    }

}
