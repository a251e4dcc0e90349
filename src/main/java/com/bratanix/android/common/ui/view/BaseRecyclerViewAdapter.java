package com.bratanix.android.common.ui.view;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The implementation for basic {@link RecyclerView.Adapter}
 *
 * @param <I> - Item required to display
 * @param <VH> - {@link RecyclerView.ViewHolder} that will hold data for item of the {@link I}
 */
public abstract class BaseRecyclerViewAdapter<I, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Comparator<I> sortComparator;
    private final AsyncListDiffer<I> mHelper;

    public BaseRecyclerViewAdapter() {
        // Stable ids come from the item's hashCode. Two items with the same hash get the same id.
        setHasStableIds(true);
        mHelper = new AsyncListDiffer<>(this, new DiffCallback<>());
    }

    /**
     * Obtains item by position i.e it returns original data model {@link I}
     *
     * @param position - position of the item
     * @return - item model {@link I}
     */
    public I getItemAt(int position) {
        return mHelper.getCurrentList().get(position);
    }

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public long getItemId(int position) {
        // The id is the hashCode widened to a long, so only 32 bits of the id are ever used.
        return getItemAt(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mHelper.getCurrentList().size();
    }

    public List<I> getItems() {
        return mHelper.getCurrentList();
    }

    /**
     * Sets items to the adapter
     *
     * @param items - items
     */
    public void setItems(List<I> items) {
        // This sorts the caller's list in place, so the list passed in must be mutable once a
        // comparator is set.
        if (items != null && sortComparator != null) {
            Collections.sort(items, sortComparator);
        }
        mHelper.submitList(items);
    }

    public void sort(Comparator<I> comparator) {
        // A null comparator only clears the stored comparator. The current order is kept and
        // nothing is resubmitted.
        sortComparator = comparator;
        if (comparator != null) {
            // The current list is copied before sorting, because the list held by the differ must
            // not be changed in place.
            ArrayList<I> sortedItems = new ArrayList<>(mHelper.getCurrentList());
            Collections.sort(sortedItems, comparator);
            mHelper.submitList(sortedItems);
        }
    }

    public static class DiffCallback<I> extends DiffUtil.ItemCallback<I> {

        private DiffCallback() {}

        @Override
        public boolean areItemsTheSame(I oldItem, I newItem) {
            // Items are treated as the same entry when their hashCodes match. Contents are then
            // compared with equals.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(I oldItem, I newItem) {
            return oldItem.equals(newItem);
        }
    }
}
