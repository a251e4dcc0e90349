/*
 * Edge-anchored layer that moves only by translation. applyState turns the current state, edge and
 * size into an offset that pushes the hidden part past the chosen edge, either animated or
 * instantly. The edge and distance setters, size changes and the open and close calls all end in
 * applyState, so they can be called in any order. onTouchEvent records the down point and, on up,
 * treats the gesture as a drag or a tap.
 */
package com.bratanix.android.common.ui.view.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layer stuck to one edge of its parent that slides between three states: closed (only the
 * offset distance shows), preview (the preview offset distance shows) and opened (all of it
 * shows). A tap changes the state; a drag longer than the touch slop opens or closes it.
 */
public class SlidingLayer extends FrameLayout {

    /**
     * Right and bottom hide the layer with a positive translation, left and top with a negative
     * one, as applyState computes.
     */
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    private static final int STATE_CLOSED = 0;
    private static final int STATE_PREVIEW = 1;
    private static final int STATE_OPENED = 2;

    private int mTouchSlop;
    private int mStickTo = STICK_TO_RIGHT;
    private int mOffsetDistance;
    /**
     * -1 means no preview state, in which case openPreview goes straight to opened.
     */
    private int mPreviewOffsetDistance = -1;
    private boolean mChangeStateOnTap = true;
    private int mState = STATE_CLOSED;
    private float mDownX;
    private float mDownY;

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Movement along the sliding axis up to this many pixels counts as a tap rather than a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setStickTo(int stickTo) {
        mStickTo = stickTo;
        applyState(false);
    }

    public void setOffsetDistance(int offsetDistance) {
        mOffsetDistance = offsetDistance;
        applyState(false);
    }

    public int getOffsetDistance() {
        return mOffsetDistance;
    }

    /**
     * -1 leaves the layer without a preview state.
     */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        mPreviewOffsetDistance = previewOffsetDistance;
        applyState(false);
    }

    public void setChangeStateOnTap(boolean changeStateOnTap) {
        mChangeStateOnTap = changeStateOnTap;
    }

    public boolean isClosed() {
        return mState == STATE_CLOSED;
    }

    public boolean isOpened() {
        return mState == STATE_OPENED;
    }

    public void openLayer(boolean smoothAnimation) {
        mState = STATE_OPENED;
        applyState(smoothAnimation);
    }

    public void openPreview(boolean smoothAnimation) {
        // Falls back to opened when no preview distance is set.
        mState = mPreviewOffsetDistance == -1 ? STATE_OPENED : STATE_PREVIEW;
        applyState(smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        mState = STATE_CLOSED;
        applyState(smoothAnimation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are 0 until layout, so the offset is recomputed here once the real size
        // is known.
        applyState(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down is what lets the layer receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // Only movement along the sliding axis counts: x for left and right, y for top and
                // bottom.
                float delta = isHorizontal() ? event.getX() - mDownX : event.getY() - mDownY;
                if (Math.abs(delta) > mTouchSlop) {
                    // Dragging away from the edge the layer sticks to opens it; towards that edge closes it.
                    boolean towardsEdge = (mStickTo == STICK_TO_RIGHT || mStickTo == STICK_TO_BOTTOM) == (delta > 0);
                    if (towardsEdge) closeLayer(true); else openLayer(true);
                } else if (mChangeStateOnTap) {
                    // Tap cycle: closed goes to preview, or to opened when there is no preview;
                    // preview goes to opened; opened goes to closed.
                    if (isOpened()) closeLayer(true); else if (isClosed()) openPreview(true); else openLayer(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isHorizontal() {
        return mStickTo == STICK_TO_RIGHT || mStickTo == STICK_TO_LEFT;
    }

    private void applyState(boolean smoothAnimation) {
        int size = isHorizontal() ? getWidth() : getHeight();
        // Example: sticking right, width 400, offset 50 and closed gives shown 50, hidden 350 and
        // translationX 350; sticking left gives -350, and opened gives 0. A shown value larger
        // than the size is clamped to a hidden part of 0.
        int shown = mState == STATE_OPENED ? size : mState == STATE_PREVIEW ? mPreviewOffsetDistance : mOffsetDistance;
        float hidden = Math.max(0, size - shown);
        if (mStickTo == STICK_TO_LEFT || mStickTo == STICK_TO_TOP) {
            hidden = -hidden;
        }
        if (smoothAnimation) {
            // Each branch also zeroes the other axis, so changing the edge never leaves an offset
            // on the old axis.
            if (isHorizontal()) animate().translationX(hidden).translationY(0); else animate().translationY(hidden).translationX(0);
        } else {
            setTranslationX(isHorizontal() ? hidden : 0);
            setTranslationY(isHorizontal() ? 0 : hidden);
        }
    }
}
