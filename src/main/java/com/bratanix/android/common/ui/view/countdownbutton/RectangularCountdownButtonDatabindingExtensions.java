/*
 * Binding adapter that passes a rectangular countdown view model to its view, and skips
 * configuration whenever the bound model is null.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

import kotlin.jvm.internal.Intrinsics;

public final class RectangularCountdownButtonDatabindingExtensions {
    public static final RectangularCountdownButtonDatabindingExtensions INSTANCE = new RectangularCountdownButtonDatabindingExtensions();

    private RectangularCountdownButtonDatabindingExtensions() {
    }

    public static final void setViewModel(RectangularCountdownButtonView $this$setViewModel, RectangularCountdownButtonVM viewModel) {
        Intrinsics.checkNotNullParameter($this$setViewModel, "<this>");
        // A null model leaves the view's current setup untouched.
        if (viewModel != null) {
            $this$setViewModel.initViewWithViewModel(viewModel);
        }
    }
}
