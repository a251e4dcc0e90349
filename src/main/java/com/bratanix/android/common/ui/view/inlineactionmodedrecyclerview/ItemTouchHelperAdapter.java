package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

/**
 * Reports a move of one item from fromPosition to toPosition.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Returns whether the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
