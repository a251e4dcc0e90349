package com.bratanix.android.common.ui.view.slidinglayer.transformer;

import android.view.View;

import com.bratanix.android.common.ui.view.slidinglayer.LayerTransformer;

/**
 * {@link LayerTransformer} which changes the alpha value of a view.
 */
@SuppressWarnings("unused")
public final class AlphaTransformer extends LayerTransformer {

    /**
     * With a multiplier of 1 the alpha follows the larger of the two inputs directly.
     */
    private static final int DEFAULT_MULTIPLIER = 1;

    private final float mMultiplier;

    /**
     * Constructor that creates a transformer with the default multiplier.
     */
    public AlphaTransformer() {
        this(DEFAULT_MULTIPLIER);
    }

    /**
     * Constructor that creates a transformer with a custom multiplier.
     *
     * @param multiplier multiplier applied to the open state.
     */
    @SuppressWarnings("WeakerAccess")
    public AlphaTransformer(final float multiplier) {
        mMultiplier = multiplier;
    }

    @Override
    public void transform(final View view, final float openState, final float slideOffset) {
        // The larger of openState and slideOffset is scaled and capped at 1, so with a multiplier
        // of 2 an offset of 0.3 gives alpha 0.6 and 0.7 gives 1.
        final float value = Math.min(1.0f, Math.max(openState, slideOffset) * mMultiplier);
        // Negative inputs or a negative multiplier would give a negative value, so the result is
        // floored at 0.
        view.setAlpha(Math.max(0, value));
    }
}
