/*
 * Supplies items to the horizontal item scroller: a starting set for a context, plus neighbours of
 * a given item with matching existence checks. getItemBefore may throw the exception type declared
 * by the date scroller adapter.
 */
package com.bratanix.android.common.ui.view.horizontalitemscroller;

import android.content.Context;

import com.bratanix.android.common.ui.view.tpdatetimepicker.HorizontalDateScrollerDataAdapter;

import java.util.List;

public interface HorizontalItemScrollerDataAdapter<T>
{
    void notifyItemChanged(Item<T> item);

    List<Item<T>> getDefaultItems(Context context);

    Item<T> getItemAfter(Item<T> currentItem);

    boolean hasItemAfter(Item<T> currentItem);

    boolean hasItemBefore(Item<T> currentItem);

    public Item<T> getItemBefore(Item<T> currentItem) throws HorizontalDateScrollerDataAdapter.NoItemBeforeException;
}
