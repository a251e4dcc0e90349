/*
 * Single-method callback that is handed a RecyclerView view holder.
 */
package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
