/*
 * Abstract hook for changing a view as a sliding layer moves: subclasses implement transform, and
 * callers use internalTransform, which by default ignores the slide direction.
 */
package com.bratanix.android.common.ui.view.slidinglayer;

import android.view.View;

/**
 * Base class to allow creation of custom transformation.
 */
@SuppressWarnings("unused")
public abstract class LayerTransformer {

    public abstract void transform(final View view, final float openState, final float slideOffset);

    public void internalTransform(final View view, final float openState, final float slideOffset,
                                  final int slideDirection) {
        transform(view, openState, slideOffset);
    }

    public void onMeasure(final View background, final int visibleBehindWidth) {
        //nothing to do
    }
}
