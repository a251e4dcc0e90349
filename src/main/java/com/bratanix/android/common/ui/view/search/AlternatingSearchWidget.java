/*
 * Keeps a second search result list beside the one the superclass manages, and lets the view show
 * either list. Each updateCategories call filters the primary list through the superclass. It then
 * hands the callables that collectRunnables builds for the alternate adapter to a three-thread
 * pool, and once all have finished the adapter is refreshed on the UI thread. swapResultLists
 * decides which adapter the RecyclerView shows and getCurrentAdapter reports it, while the
 * overridden setters forward the same setting to both adapters. The pool is shut down on detach
 * and rebuilt by the next filter run.
 */
package com.bratanix.android.common.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Base search view that provides scrolling behavior for result views and two
 * different representations of the result list.
 */
public class AlternatingSearchWidget<T> extends SearchWidget<T> {

    private static final String TAG = AlternatingSearchWidget.class.getSimpleName();
    /**
     * False by default, so the superclass adapter is the one shown until swapResultLists(true) is
     * called.
     */
    private boolean showAlternativeList;
    private SearchViewAdapter<T> alternateAdapter;
    /**
     * Three-thread pool for alternate filtering, replaced with a new pool when a filter run finds
     * it shut down after detach.
     */
    private ExecutorService alternateService;
    /**
     * Handle of the latest submitted filter run, kept so that a newer run can cancel it.
     */
    private Future<?> alternateRunningTask;

    public AlternatingSearchWidget(final Context context) {

        this(context, null);
    }

    public AlternatingSearchWidget(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public AlternatingSearchWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor, so the texts copied into the alternate adapter
        // are the values the superclass holds at that point.
        initialize();
    }

    private void executeAlternateFilterRunnablesAndNotifyAdapter(final Collection<Callable<Object>> runnables) {

        // A newer filter replaces the running one: cancel(true) interrupts it, so its invokeAll
        // ends with InterruptedException and that run skips its refresh.
        if (alternateRunningTask != null) {
            if (!alternateRunningTask.isDone()) {
                alternateRunningTask.cancel(true);
            }
        }
        // After onDetachedFromWindow the pool refuses new tasks, so a fresh pool is built before
        // submitting.
        if (alternateService.isShutdown()) {
            alternateService = Executors.newFixedThreadPool(3, new SearchWorkerThreadFactory());
        }
        // The wrapper task itself runs on this pool and blocks in invokeAll, so it holds one of
        // the three threads while the callables share the rest.
        alternateRunningTask = alternateService.submit(new Runnable() {

            @Override
            public void run() {

                try {
                    alternateService.invokeAll(runnables);
                    // Reached only after every callable has completed, normally or with an
                    // exception, because invokeAll waits for all of them.
                    notifyAllCategoriesFilteredForAlternatingWidget();
                }
                catch (InterruptedException e) {
                    Log.w(TAG, "Thread was interrupted: {}", e);
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdownNow interrupts the running filter tasks; the next filter run recreates the pool.
        alternateService.shutdownNow();
    }

    private void initialize() {

        alternateAdapter = new SearchViewAdapter<>(getContext());
        alternateAdapter.setShowAllCategoriesText(showAllCategoriesText);
        alternateAdapter.setShowMoreText(showMoreResultsText);
        // Each notifyDataSetChanged on the alternate adapter in this class arrives here and
        // re-evaluates the scroll arrows.
        alternateAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                updateScrollIndicatorVisibility();
            }
        });
        alternateService = Executors.newFixedThreadPool(3, new SearchWorkerThreadFactory());
    }

    private void notifyAllCategoriesFilteredForAlternatingWidget() {

        // The refresh runs on worker threads, so it is posted to the view's UI thread before
        // touching the adapter.
        post(new Runnable() {

            @Override
            public void run() {

                alternateAdapter.notifyDataSetChanged();
                // Show initially hidden search view if required.
                showResultsIfRequired();
            }
        });
    }

    public void addAlternateCategories(final String[] categories) {

        // A null array is ignored; each name goes through the superclass helper against the
        // alternate adapter.
        if (categories != null) {
            for (String category : categories) {
                addCategoryInternal(category, alternateAdapter);
            }
        }
    }

    public boolean addAlternateItem(final String categoryName, final SearchItem<T> searchItem) {

        return addItemInternal(categoryName, searchItem, alternateAdapter);
    }

    public void clearAlternateCategories() {

        // Empties only the full item sets. The filtered lists stay until the next filter run, and
        // no adapter notification is sent.
        for (SearchCategory<T> category : alternateAdapter.getCategories().values()) {
            category.clear();
        }
    }

    public void clearAlternateCategory(final String categoryName) {

        SearchCategory<T> category = alternateAdapter.getCategories().get(categoryName);
        if (category != null) {
            category.clear();
        }
    }

    /**
     * Returns null for an unknown name.
     */
    public SearchCategory getAlternateCategory(final String categoryName) {

        return alternateAdapter.getCategories().get(categoryName);
    }

    public int getAlternateResultCount() {

        int result = 0;
        // Sums filtered counts whether or not a category is enabled or collapsed; for example,
        // categories with 2 and 5 matches give 7.
        for (SearchCategory<T> category : alternateAdapter.getCategories().values()) {
            result += category.getFilteredItemCount();
        }
        return result;
    }

    @Override
    public SearchViewAdapter getCurrentAdapter() {

        // Chooses by the flag, not by what the RecyclerView currently holds; the two match once
        // swapResultLists has run with a RecyclerView set.
        return showAlternativeList ? alternateAdapter : super.getCurrentAdapter();
    }

    public boolean isAlternativeListShown() {

        return showAlternativeList;
    }

    @Override
    public void setAdditionalResultItem(final SearchItem searchItem) {

        super.setAdditionalResultItem(searchItem);
        alternateAdapter.setAdditionalResultItem(searchItem);
    }

    public void setAlternateCategoryEnabled(final String categoryName, final boolean enabled) {

        SearchCategory<T> category = alternateAdapter.getCategories().get(categoryName);
        if (category != null) {
            category.setEnabled(enabled);
            // The refresh is needed because the enabled state decides isVisible; an unknown name
            // changes nothing.
            alternateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCollapsedCategoryCount(final int collapsedCategoryCount) {

        super.setCollapsedCategoryCount(collapsedCategoryCount);
        alternateAdapter.setMaxVisibleCategoriesInCollapsedState(collapsedCategoryCount);
    }

    @Override
    public void setItemClickListener(final SearchItem.OnClickListener itemClickListener) {

        super.setItemClickListener(itemClickListener);
        alternateAdapter.setItemClickListener(itemClickListener);
        alternateAdapter.notifyDataSetChanged();
    }

    @Override
    public void setItemLongClickListener(final SearchItem.OnLongClickListener itemLongClickListener) {

        super.setItemLongClickListener(itemLongClickListener);
        alternateAdapter.setItemClickListener(itemLongClickListener);
        alternateAdapter.notifyDataSetChanged();
    }

    public void swapResultLists(final boolean showAlternateList) {

        // Repeated calls with the current value do nothing. Passing true to swapAdapter recycles
        // the old adapter's views instead of reusing them for the new one.
        if (showAlternativeList != showAlternateList) {
            showAlternativeList = showAlternateList;
            // Without a RecyclerView only the flag changes, and getCurrentAdapter still follows
            // it.
            if (recyclerView != null) {
                if (isAlternativeListShown()) {
                    recyclerView.swapAdapter(alternateAdapter, true);
                }
                else {
                    recyclerView.swapAdapter(adapter, true);
                }
            }
            showResultsIfRequired();
        }
    }

    @Override
    public void updateCategories(final String filter) {

        super.updateCategories(filter);
        // Primary filtering runs first and the alternate run is then queued, so this returns
        // before the alternate list is updated.
        executeAlternateFilterRunnablesAndNotifyAdapter(collectRunnables(filter, alternateAdapter));
    }
}
