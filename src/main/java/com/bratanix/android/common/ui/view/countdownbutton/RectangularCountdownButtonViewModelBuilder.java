/*
 * Builds a rectangular countdown button model, which, unlike the circular one, carries a label, a
 * label color and a corner radius. label and cornerRadius store those values in the shared builder
 * state and return the builder for chaining.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

import kotlin.jvm.internal.Intrinsics;

public final class RectangularCountdownButtonViewModelBuilder extends CountdownButtonViewModelBuilder {

    @Override
    public CountdownButtonVM build() {
        // Required values are checked as the caller set them, before defaults fill the gaps.
        checkAllRequiredValuesSet();
        computeDefaultsForUnknownValues();

        return new RectangularCountdownButtonVM(
                get_icon$common_release(),
                get_label$common_release(),
                get_cornerRadius$common_release(),
                get_backgroundColor$common_release(),
                get_countdownColor$common_release(),
                get_iconColor$common_release(),
                get_labelColor$common_release(),
                get_refreshRate_Ukqd0Qs$common_release(),
                get_displayType$common_release(),
                get_completeOnClick$common_release());
    }

    public final RectangularCountdownButtonViewModelBuilder label(String label) {
        // Fails fast on a null label.
        Intrinsics.checkNotNullParameter(label, "label");

        set_label$common_release(label);

        return this;
    }

    public final RectangularCountdownButtonViewModelBuilder cornerRadius(float radius) {
        set_cornerRadius$common_release(radius);
        return this;
    }
}
