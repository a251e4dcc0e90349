package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose adapter, a BaseInlineActionModedRecyclerViewAdapter, shows the actions of
 * an item inline in that item's row.
 */
public class InlineActionModedRecyclerView extends RecyclerView {

    public InlineActionModedRecyclerView(Context context) {
        super(context);
    }

    /**
     * The constructors only pass their arguments to RecyclerView. Layout inflation uses the
     * two-argument form.
     */
    public InlineActionModedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineActionModedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
