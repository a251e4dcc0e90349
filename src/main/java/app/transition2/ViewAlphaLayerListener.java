/*
 * Two animation listeners in one, chosen by the constructor. Mode 0 uses layerChanged as a fixed
 * flag: when true the view is made visible at start, and when false it is made invisible at end.
 * Mode 1 gives the view a hardware layer for the animation if it renders overlapping content and
 * has no layer. At the end it resets the view's transition alpha to 1 and removes the layer only
 * if this listener added it.
 */
package app.transition2;

import app.view.ViewRendering;
import app.view.ViewRegistry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.c1_2;

import java.util.WeakHashMap;

import app.transition.ViewAlphaSupport;

public final class ViewAlphaLayerListener extends AnimatorListenerAdapter {
    public final int mode;
    public boolean layerChanged;
    public final View view;

    public ViewAlphaLayerListener(View view, boolean layerChanged) {
        this.mode = 0;
        this.layerChanged = layerChanged;
        this.view = view;
    }

    public ViewAlphaLayerListener(View view) {
        this.mode = 1;
        this.layerChanged = false;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        switch (this.mode) {
            case 0:
                if (!this.layerChanged) {
                    // 4 is View.INVISIBLE, so the view is hidden but keeps its layout space.
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                c1_2 drawableUtils = ViewAlphaSupport.impl;
                view.setTransitionAlpha(1.0f);
                // Undo the hardware layer set up at animation start
                if (this.layerChanged) {
                    view.setLayerType(0, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        switch (this.mode) {
            case 0:
                if (this.layerChanged) {
                    view.setVisibility(0);
                    return;
                }
                return;
            default:
                WeakHashMap weakHashMap = ViewRegistry.views;
                // 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE. A view that already has a
                // layer keeps it, and the flag stays false, so the end callback leaves that layer
                // alone.
                if (ViewRendering.hasOverlappingRendering(view) && view.getLayerType() == 0) {
                    this.layerChanged = true;
                    view.setLayerType(2, null);
                    return;
                }
                return;
        }
    }
}
