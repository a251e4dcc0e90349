/*
 * Builds a pop-in animation that fades a view to visible while scaling it from half to full size
 * on both axes. The view turns invisible at once, but the returned set is not started; the caller
 * must start it.
 */
package com.bratanix.android.common.animations

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import com.bratanix.android.common.utils.AlphaValue
import com.bratanix.android.common.utils.Milliseconds

object AnimationUtils {

    fun expandFadeIn(view: View, startDelay: Milliseconds = Milliseconds(0)): AnimatorSet {

        // Hide the view before it fades in
        view.alpha = AlphaValue.invisible().value

        val fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, AlphaValue.visible().value)
        val expandX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f)
        val expandY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f)

        return AnimatorSet().apply {
            this.startDelay = startDelay.value.toLong()
            playTogether(fadeIn, expandX, expandY)
        }
    }
}
