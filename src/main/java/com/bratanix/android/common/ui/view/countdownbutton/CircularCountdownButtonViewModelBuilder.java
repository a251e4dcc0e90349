/*
 * Builds a circular countdown button model from values set through the shared builder setters and
 * iconSize, then validates them, fills in defaults and constructs the model. No label, label color
 * or corner radius is passed to the model.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public final class CircularCountdownButtonViewModelBuilder extends CountdownButtonViewModelBuilder {
    @Override
    public CountdownButtonVM build() {
        // Required values are checked as the caller set them, before any defaults are computed.
        checkAllRequiredValuesSet();
        computeDefaultsForUnknownValues();

        return new CircularCountdownButtonVM(
                get_icon$common_release(),
                get_iconSizePixels$common_release(),
                get_backgroundColor$common_release(),
                get_countdownColor$common_release(),
                get_iconColor$common_release(),
                get_refreshRate_Ukqd0Qs$common_release(),
                get_displayType$common_release(),
                get_completeOnClick$common_release());
    }

    @Override
    public void checkAllRequiredValuesSet() {
        super.checkAllRequiredValuesSet();

        // Beyond the base checks, a circular button also requires a background color and throws
        // IllegalStateException without one.
        Integer color = get_backgroundColor$common_release();
        if (color == null) {
            throw new IllegalStateException("ViewModel incomplete: Icon missing");
        }
    }

    public final CircularCountdownButtonViewModelBuilder iconSize(int iconSize){
        set_iconSizePixels$common_release(iconSize);
        return this;
    }

}
