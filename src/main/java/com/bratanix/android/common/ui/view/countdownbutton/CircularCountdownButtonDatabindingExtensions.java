/*
 * Binding adapter that hands a circular countdown view model to its view. The view is configured
 * only when a non-null model arrives.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

import kotlin.jvm.internal.Intrinsics;

public final class CircularCountdownButtonDatabindingExtensions {
    public static final CircularCountdownButtonDatabindingExtensions INSTANCE = new CircularCountdownButtonDatabindingExtensions();

    private CircularCountdownButtonDatabindingExtensions() {
    }

    public static final void setViewModel(CircularCountdownButtonView $this$setViewModel, CircularCountdownButtonVM viewModel) {
        Intrinsics.checkNotNullParameter($this$setViewModel, "<this>");
        // A null model is ignored, so the view keeps whatever setup it already had.
        if (viewModel != null) {
            $this$setViewModel.initViewWithViewModel(viewModel);
        }
    }
}
