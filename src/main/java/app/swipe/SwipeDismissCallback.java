package app.swipe;

import F0.q_2;

import M.A_2;
import M.B_2;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Handles the dragging of views and translating them within its parent's bounds.
 *
 */
public final class SwipeDismissCallback extends b_2 {

    /**
     * Left edge of the captured view when the drag began; every position, alpha and settle target
     * is measured from it.
     */
    public int originalX;
    /**
     * -1 means no pointer holds the view; reset to -1 on release so a new pointer can capture it.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
    }

    // A pointer may take the view when no other pointer holds it and the behavior allows it
    @Override
    public final boolean T(int pointerId, View child) {
        return (activePointerId == -1 || activePointerId == pointerId)
                && swipeBehavior.s(child);
    }

    // Remembers the pointer and start position of the captured view
    @Override
    public final void I(int pointerId, View capturedChild) {
        activePointerId = pointerId;
        originalX = capturedChild.getLeft();
        // Ask the parent not to intercept touches while the behavior is flagged
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // The flag is raised only around the request call, so the behavior can tell this
            // request apart from others made while it runs.
            swipeBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.c = false;
        }
    }

    @Override
    public final void J(int state) {
        swipeBehavior.getClass();
    }

    @Override
    public final void K(
            View child, int left, int dx) {
        // Update the Alpha of the view
        final float startAlphaDistance = child.getWidth() * swipeBehavior.e;
        final float endAlphaDistance = child.getWidth() * swipeBehavior.f;
        final float distance = Math.abs(left - originalX);

        if (distance <= startAlphaDistance) {
            child.setAlpha(1f);
        } else if (distance >= endAlphaDistance) {
            child.setAlpha(0f);
        } else {
            // We're within the intermediate region
            final float alpha = (0 + (distance - startAlphaDistance)
                    / (endAlphaDistance - startAlphaDistance));
            // Clamping keeps alpha within 0 to 1 even when the two fractions are equal or
            // reversed.
            child.setAlpha(Math.min(Math.max(0, 1f - alpha), 1f));
        }
    }

    // Decides on release whether the view is dismissed and settles it
    @Override
    public final void L(View child, float xvel, float yvel) {
        activePointerId = -1;

        final int childWidth = child.getWidth();

        boolean dismissing = true;
        int targetLeft;

        // Any nonzero horizontal velocity counts as a fling, so the drag distance is not checked
        // in this branch.
        if (xvel != 0f) {
            // A fling dismisses only when it points in an allowed swipe direction
            final boolean isRtl = B_2.d(child) == 1;
            final int swipeDirection = swipeBehavior.d;
            final boolean allowedFling;
            if (swipeDirection == 2) {
                // Any direction
                allowedFling = true;
            } else if (swipeDirection == 0) {
                // Start to end
                allowedFling = isRtl ? xvel < 0f : xvel > 0f;
            } else if (swipeDirection == 1) {
                // End to start
                allowedFling = isRtl ? xvel > 0f : xvel < 0f;
            } else {
                allowedFling = false;
            }
            if (!allowedFling) {
                dismissing = false;
            }
        } else {
            // Without a fling the view has to be dragged at least half its width
            final int xPositionDifference = Math.abs(child.getLeft() - originalX);
            // For a width of 301, Math.round(150.5) is 151, so the view must move at least 151
            // pixels.
            if (xPositionDifference < Math.round(child.getWidth() * 0.5f)) {
                dismissing = false;
            }
        }

        if (!dismissing) {
            // Return to the original position
            targetLeft = originalX;
        } else if (xvel < 0f || child.getLeft() < originalX) {
            // Move out to the left by the width of the view
            targetLeft = originalX - childWidth;
        } else {
            // Move out to the right by the width of the view
            targetLeft = originalX + childWidth;
        }

        // The settle runnable is posted only when the settle call returns true, meaning the view
        // has not yet arrived at the target.
        if (swipeBehavior.a.o(targetLeft, child.getTop())) {
            q_2 settleRunnable = new q_2(swipeBehavior, child, dismissing);
            A_2.m(child, settleRunnable);
        }
    }

    // Keeps the horizontal position within the range allowed by the swipe direction
    @Override
    public final int p(
            int left, View child
    ) {
        final boolean isRtl = B_2.d(child) == View.LAYOUT_DIRECTION_RTL;
        final int min;
        final int max;

        // Direction 0 allows movement only toward the end edge and 1 only toward the start,
        // flipped for right-to-left layouts; any other value allows one width either way.
        switch (swipeBehavior.d) {
            case 0: // start to end
                if (isRtl) {
                    min = originalX - child.getWidth();
                    max = originalX;
                } else {
                    min = originalX;
                    max = originalX + child.getWidth();
                }
                break;
            case 1: // end to start
                if (isRtl) {
                    min = originalX;
                    max = originalX + child.getWidth();
                } else {
                    min = originalX - child.getWidth();
                    max = originalX;
                }
                break;
            default:
                min = originalX - child.getWidth();
                max = originalX + child.getWidth();
                break;
        }
        // The clamp keeps the view within one width of its start, which matches the range reported
        // as the view's width.
        return Math.min(Math.max(min, left), max);
    }

    // The view never moves vertically
    @Override
    public final int q(int top, View child) {
        return child.getTop();
    }

    // The horizontal drag range is the view's width
    @Override
    public final int y(View child) {
        return child.getWidth();
    }
}
