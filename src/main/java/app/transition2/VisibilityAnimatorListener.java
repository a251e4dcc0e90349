/*
 * Swaps two views around an animation, with appearing choosing which callback acts. When
 * appearing, start shows fromView and hides toView at zero alpha. Otherwise end hides fromView and
 * shows toView at full alpha, while the other callback does nothing.
 */
package app.transition2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean appearing;
    public final View fromView;
    public final View toView;

    public VisibilityAnimatorListener(boolean appearing, View fromView, View toView) {
        this.appearing = appearing;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.appearing) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE.
            this.fromView.setVisibility(4);
            View view = this.toView;
            view.setAlpha(1.0f);
            view.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.appearing) {
            this.fromView.setVisibility(0);
            this.toView.setAlpha(0.0f);
            this.toView.setVisibility(4);
        }
    }
}
