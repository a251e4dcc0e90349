/*
 * One AnimatorListenerAdapter serves several unrelated targets, and kind picks how target is cast
 * and what each callback does. On end, kinds 0 to 3 clear fields on their target, kind 4 finishes
 * callbacks, kind 5 notifies a listener list, and every other kind chains into a sheet's next
 * animation. Only kind 2 reacts to cancel, and only kind 5 reacts to start.
 */
package app.transition2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.StopDao;

import app.transition.AnimationCallbacks;

import app.anim.ListenerHolder;

import app.sheet.ExpandableSheet;

import app.listener.TransitionListener;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    // Selects which kind of target this listener serves
    public final int kind;
    public final Object target;

    /**
     * kind and target must match, or the first callback that casts target throws
     * ClassCastException.
     */
    public MultiAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On cancel, kind 2 resets the same two fields that its end case resets.
        switch (this.kind) {
            case 2:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((ExpandableTransformationBehavior) this.target).b = null;
                return;
            case 1:
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                return;
            case 2:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            case 3:
                StopDao stopDao = (StopDao) this.target;
                // The stored animator is cleared only if it is the one that ended, so a newer
                // animator that replaced it keeps its reference.
                if (((ValueAnimator) stopDao.animator) == animator) {
                    stopDao.animator = null;
                    return;
                }
                return;
            case 4:
                ((AnimationCallbacks) this.target).finish();
                // Detaching after finishing means a restarted animator does not call finish again.
                animator.removeListener(this);
                return;
            case 5:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // Iterate over a copy so listeners may unregister themselves
                Iterator it = new ArrayList(listenerHolder.listeners).iterator();
                while (it.hasNext()) {
                    ((TransitionListener) it.next()).onEnd(listenerHolder);
                }
                return;
            default:
                // Any kind outside 0 to 5 treats the target as an ExpandableSheet, prepares it and
                // starts its animator once this animation ends.
                ExpandableSheet expandableSheet = (ExpandableSheet) this.target;
                expandableSheet.prepare();
                expandableSheet.animator.start();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 5:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // A copy is iterated, as in onAnimationEnd, so listeners may unregister from
                // within onStart.
                Iterator it = new ArrayList(listenerHolder.listeners).iterator();
                while (it.hasNext()) {
                    ((TransitionListener) it.next()).onStart(listenerHolder);
                }
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
