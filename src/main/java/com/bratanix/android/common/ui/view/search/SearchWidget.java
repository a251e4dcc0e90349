/*
 * Hosts a platform SearchView and a results list backed by a SearchViewAdapter of named
 * categories, and filters every category in the background. In the text listener, the optional
 * ignore pattern is stripped first; a changed, non-empty query then submits one filter callable
 * per category to a three-thread pool, through a wrapper task that cancels the previous one. When
 * every callable has finished, a post to the UI thread refreshes the adapter and decides whether
 * the list, the no-matches view or neither is shown. Containers, the list, the scroll arrows and
 * the no-results text arrive through setters after construction, so each use of them is
 * null-checked.
 */
package com.bratanix.android.common.ui.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Search view with results displayed in categories
 */
public class SearchWidget<T> extends FrameLayout {
    private static final String TAG = SearchWidget.class.getSimpleName();
    public static boolean DEBUG = false;

    /**
     * Names each worker "SearchWidget-Thread-N", with N counting up from 0 for each factory
     * instance. It marks the worker as a daemon thread and logs uncaught throwables through its
     * own handler.
     */
    public static class SearchWorkerThreadFactory implements ThreadFactory {
        /**
         * getAndIncrement keeps the numbers unique even when several threads are created at once.
         */
        private final AtomicLong count = new AtomicLong(0);
        private final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = defaultThreadFactory.newThread(runnable);
            thread.setDaemon(true);
            thread.setName(String.format(Locale.getDefault(), "SearchWidget-Thread-%d", count.getAndIncrement()));
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    Log.e(TAG, "Uncaught Exception:", e);
                }
            });

            return thread;
        }
    }

    /**
     * Replaced by a fresh pool whenever it is found shut down, so read it at the point of use
     * instead of caching it.
     */
    private ExecutorService service;
    /**
     * The wrapper task for the latest query. It is cancelled with interruption when a newer query
     * arrives, which ends its invokeAll wait.
     */
    private Future<?> runningTask;
    private View resultsContainer;
    private View noResultsContainer;
    private TextView noResultText;
    private View searchViewContainer;
    protected RecyclerView recyclerView;
    private RecyclerView.OnScrollListener recyclerViewScrollListener;
    private View scrollIndicatorBottom;
    private View scrollIndicatorTop;
    private OnResultsShownListener listener;
    /**
     * Copied into each category when addCategoryInternal creates it, so later changes leave
     * existing categories unaffected.
     */
    private int collapsedItemCount = Integer.MAX_VALUE;
    /**
     * Hold alpha levels (default 1.0) for the three containers. The unfocused level is applied
     * when a container is set and in hideResults; the focused level is applied in showResults.
     */
    private float unfocusedColor;
    private float focusedColor;
    protected SearchView searchView;
    protected SearchViewAdapter<T> adapter;
    /**
     * Query after ignore-pattern stripping. It is used to skip repeated change events, to choose
     * what showResults displays, and to filter again after reattach.
     */
    private String lastQuery;
    /**
     * Regular expression whose matches are removed from typed text before comparison and
     * filtering; null disables stripping. For example, the pattern "\s" turns "a b" into "ab".
     */
    private String ignorePattern;
    private View.OnFocusChangeListener queryTextFocusChangeListener;
    private CharSequence queryHint;

    protected final String showMoreResultsText;
    protected final String showAllCategoriesText;
    private final String noMatchingResultsText;

    public SearchWidget(Context context) {
        this(context, null);
    }

    public SearchWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout before init(), because init looks up search_view and search_view_root by
     * id. Styled strings are null when their attribute is absent, and the TypedArray is recycled
     * even if a read throws.
     */
    public SearchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutResource(), this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchWidget, defStyleAttr, 0);
        try {
            unfocusedColor = typedArray.getFloat(R.styleable.SearchWidget_unfocusedAlpha, 1.0f);
            focusedColor = typedArray.getFloat(R.styleable.SearchWidget_focusedAlpha, 1.0f);
            showMoreResultsText = typedArray.getString(R.styleable.SearchWidget_moreResultsText);
            showAllCategoriesText = typedArray.getString(R.styleable.SearchWidget_allCategoriesText);
            noMatchingResultsText = typedArray.getString(R.styleable.SearchWidget_noResultsText);
        } finally {
            typedArray.recycle();
        }

        init();
    }

    /**
     * Cancels an unfinished earlier wrapper, recreating the pool if a detach shut it down, then
     * submits one wrapper that runs all callables and posts the refresh. The service must already
     * exist, so this only works after init.
     */
    private void executeFilterRunnablesAndNotifyAdapter(Collection<Callable<Object>> runnable) {
        if (runningTask != null && !runningTask.isDone()) {
            runningTask.cancel(true);
        }
        if (service.isShutdown()) {
            service = Executors.newFixedThreadPool(3, new SearchWorkerThreadFactory());
        }
        runningTask = service.submit(() -> runFilterTasks(runnable));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdownNow interrupts any running filter. The next query or reattach builds a new pool.
        service.shutdownNow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the pool is shut down, so a non-empty last query is filtered again to
        // rebuild results whose filtering may have been interrupted.
        if (service.isShutdown() && !TextUtils.isEmpty(lastQuery)) {
            updateCategories(lastQuery);
        }
    }

    private void init() {
        if (noResultText != null && noMatchingResultsText != null) {
            noResultText.setText(noMatchingResultsText);
        }
        adapter = new SearchViewAdapter<>(getContext());
        adapter.setShowAllCategoriesText(showAllCategoriesText);
        adapter.setShowMoreText(showMoreResultsText);
        // The arrows are refreshed both on a full adapter change and on every scroll. The scroll
        // listener is created here but only attached to a list in setResultView.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateScrollIndicatorVisibility();
            }
        });
        recyclerViewScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateScrollIndicatorVisibility();
            }
        };
        initSearchView();

        // Releasing the back key closes a visible list or no-matches view and consumes the event;
        // otherwise the event passes on. Only ACTION_UP is handled, so each press acts once.
        findViewById(R.id.search_view_root).setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isResultsShown() || isNoMatchesShown()) {
                        hideResults();
                        return true;
                    }
                }
                return false;
            }
        });
        // Created last; its three threads are shared by the wrapper task and the category
        // callables that the wrapper invokes.
        service = Executors.newFixedThreadPool(3, new SearchWorkerThreadFactory());

    }

    private void initSearchView() {
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The hint shows only while the field has focus, so an unfocused field displays
                // none.
                if (searchView.hasFocus()) {
                    searchView.setQueryHint(queryHint);
                } else {
                    searchView.setQueryHint(null);
                }
                String query = newText;
                if (ignorePattern != null) {
                    query = query.replaceAll(ignorePattern, "");
                }

                // Unchanged stripped text is ignored: with the pattern "\s", typing a trailing
                // space after "ab" still gives "ab", so no new filter runs. A change to empty
                // hides the results instead of filtering.
                if (!query.equals(lastQuery)) {
                    lastQuery = query;
                    if (!TextUtils.isEmpty(lastQuery)) {
                        updateCategories(lastQuery);
                    } else {
                        hideResults();
                    }
                }

                // Returning true marks the change as handled by this listener.
                return true;
            }
        });
        // Keeps the field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the current state at once from lastQuery and the adapter,
                // without waiting for a new filter. The external listener is called after the
                // widget's own handling.
                if (hasFocus) {
                    searchView.setQueryHint(queryHint);
                    showResults();
                } else {
                    searchView.setQueryHint(null);
                }
                if (queryTextFocusChangeListener != null) {
                    queryTextFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    /**
     * Runs on a pool thread. invokeAll blocks until every category callable has finished and keeps
     * any exception inside its Future, so the refresh is posted even when a filter throws. An
     * interrupt from a newer query or from detach skips the refresh and restores the interrupt
     * flag.
     */
    private void runFilterTasks(Collection<Callable<Object>> callables) {
        try {
            service.invokeAll(callables);
            notifyAllCategoriesFiltered();
        } catch (InterruptedException e) {
            Log.i(TAG, "thread was interrupted due to new query");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Filtering runs off the UI thread, so the adapter notification and the visibility decision
     * are posted to the view's handler.
     */
    private void notifyAllCategoriesFiltered() {
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                showResultsIfRequired();
            }
        });
    }

    public void addCategories(String[] categories) {
        if (categories != null) {
            for (String category : categories) {
                addCategoryInternal(category, adapter);
            }
        }
    }

    /**
     * Returns the existing category for the name, or creates, registers and returns a new one, so
     * a duplicate name never produces a second category. The adapter passed in, which need not be
     * this widget's, receives the category and a full refresh.
     */
    public SearchCategory<T> addCategoryInternal(String categoryName, SearchViewAdapter<T> adapter) {
        SearchCategory<T> category;
        if ((category = (SearchCategory) adapter.getCategories().get(categoryName)) == null) {
            category = new SearchCategory<>(categoryName);
            category.setMaxVisibleItemsInCollapsedState(collapsedItemCount);
            adapter.addCategory(category.getName(), category);
            adapter.notifyDataSetChanged();
        }
        return category;
    }

    public boolean addItem(String category, SearchItem<T> item) {
        return addItemInternal(category, item, adapter);
    }

    /**
     * Creates the category on demand and always returns true. This method does not notify the
     * adapter itself, so displayed results change on the next filter or refresh.
     */
    public boolean addItemInternal(String category, SearchItem<T> item, SearchViewAdapter<T> adapter) {
        SearchCategory<T> searchCategory = addCategoryInternal(category, adapter);
        searchCategory.addItem(item);

        return true;
    }

    public boolean addItems(String category, Collection<SearchItem<T>> items) {
        return addItemsInternal(category, items, adapter);
    }

    public boolean addItemsInternal(String category, Collection<SearchItem<T>> items, SearchViewAdapter<T> adapter) {
        SearchCategory<T> searchCategory = addCategoryInternal(category, adapter);
        searchCategory.addItems(items);

        return true;
    }

    /**
     * Empties every category but keeps the categories registered; this method sends no adapter
     * notification.
     */
    public void clearCategories() {
        for (SearchCategory<T> category : adapter.getCategories().values()) {
            category.clear();
        }
    }

    public void clearCategory(String name) {
        SearchCategory<T> category = (SearchCategory) adapter.getCategories().get(name);
        if (category != null) {
            category.clear();
        }
    }

    @Override
    public void clearFocus() {
        searchView.clearFocus();
    }

    public void clearQuery() {
        searchView.setQuery(null, false);
    }

    public void collapseActionView() {
        searchView.setIconified(true);
    }

    public void expandActionView() {
        searchView.setIconified(false);
    }

    /**
     * Builds one callable per category that exists at call time. Each callable lowers its thread
     * to background priority, filters its category in place and returns null.
     */
    public Collection<Callable<Object>> collectRunnables(String newQuery, SearchViewAdapter<T> adapter) {
        LinkedList<Callable<Object>> runnables = new LinkedList<>();
        for (SearchCategory<T> category : adapter.getCategories().values()) {
            runnables.add(new Callable<Object>() {
                @Override
                public Object call() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    category.filter(newQuery);
                    return null;
                }
            });
        }
        return runnables;
    }

    public SearchCategory<T> getCategory(String name) {
        return adapter.getCategories().get(name);
    }

    public SearchViewAdapter getCurrentAdapter() {
        return adapter;
    }

    /**
     * Subclasses may return another layout, but it must contain search_view and search_view_root,
     * which init looks up.
     */
    public int getLayoutResource() {
        return R.layout.search_widget;
    }

    /**
     * Sums the filtered counts of all categories; for example, categories with 2 and 5 matches
     * give 7.
     */
    public int getResultCount() {
        int result = 0;
        for (SearchCategory<T> category : adapter.getCategories().values()) {
            result += category.getFilteredItemCount();
        }
        return result;
    }

    public String getSearchQuery() {
        // String.valueOf turns a null query into the text "null".
        return String.valueOf(searchView.getQuery());
    }

    @Override
    public boolean hasFocus() {
        return searchView.hasFocus();
    }

    /**
     * Dims all three containers to the unfocused alpha, hides both result views and reports
     * (false, false). Focus and the query text are left as they are.
     */
    public void hideResults() {
        if (searchViewContainer != null) {
            searchViewContainer.setAlpha(unfocusedColor);
        }
        if (resultsContainer != null) {
            resultsContainer.setAlpha(unfocusedColor);
            resultsContainer.setVisibility(GONE);
        }
        if (noResultsContainer != null) {
            noResultsContainer.setVisibility(GONE);
            noResultsContainer.setAlpha(unfocusedColor);
        }
        if (listener != null) {
            listener.onShowResults(false, false);
        }
    }

    /**
     * isShown also requires every ancestor to be visible, so both checks return false while the
     * widget itself is hidden.
     */
    public boolean isNoMatchesShown() {
        return noResultsContainer != null && noResultsContainer.isShown();
    }

    public boolean isResultsShown() {
        return resultsContainer != null && resultsContainer.isShown();
    }

    public void removeCategory(String name) {
        removeCategoryInternal(name, adapter);
    }

    /**
     * Removes the category and refreshes only when the name is present; an unknown name changes
     * nothing.
     */
    public void removeCategoryInternal(String name, SearchViewAdapter adapter) {
        if (adapter.getCategories().containsKey(name)) {
            adapter.removeCategory(name);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdditionalResultItem(SearchItem item) {
        adapter.setAdditionalResultItem(item);
    }

    public void setCategoryEnabled(String name, boolean enabled) {
        SearchCategory category = adapter.getCategories().get(name);
        if (category != null) {
            category.setEnabled(enabled);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCollapsedCategoryCount(int count) {
        adapter.setMaxVisibleCategoriesInCollapsedState(count);
    }

    /**
     * Affects only categories created after this call, so set it before adding categories.
     */
    public void setCollapsedItemCount(int count) {
        collapsedItemCount = count;
    }

    /**
     * Takes effect on the next text change; lastQuery keeps its earlier stripped form until then.
     */
    public void setIgnoreQueryPattern(String pattern) {
        ignorePattern = pattern;
    }

    public void setItemClickListener(SearchItem.OnClickListener listener) {
        adapter.setItemClickListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void setItemLongClickListener(SearchItem.OnLongClickListener listener) {
        adapter.setItemClickListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void setMaxWidth(int width) {
        searchView.setMaxWidth(width);
    }

    public void setNoResultTextView(TextView textView) {
        this.noResultText = textView;
        if (noMatchingResultsText != null) {
            this.noResultText.setText(noMatchingResultsText);
        }
    }

    public void setNoResultViewContainer(View container) {
        noResultsContainer = container;
        noResultsContainer.setAlpha(unfocusedColor);
    }

    public void setQueryHint(CharSequence hint) {
        queryHint = hint;
    }

    public void setQueryTextFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        queryTextFocusChangeListener = onFocusChangeListener;
    }

    /**
     * Attaches the list to this widget's adapter, a vertical WrapContentLinearLayoutManager,
     * dividers and the scroll listener that updates the arrows. updateScrollIndicatorVisibility
     * relies on this linear layout manager through a cast.
     */
    public void setResultView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnScrollListener(recyclerViewScrollListener);
    }

    /**
     * The container starts dimmed until showResults raises its alpha.
     */
    public void setResultViewContainer(View container) {
        resultsContainer = container;
        resultsContainer.setAlpha(unfocusedColor);
    }

    public void setResultsShownListener(OnResultsShownListener listener) {
        this.listener = listener;
    }

    public void setScrollIndicators(View upArrow, View downArrow) {
        scrollIndicatorTop = upArrow;
        scrollIndicatorBottom = downArrow;
    }

    public void setSearchQuery(String query, boolean submit) {
        searchView.setQuery(query, submit);
    }

    public void setSearchViewContainer(View container) {
        searchViewContainer = container;
        searchViewContainer.setAlpha(unfocusedColor);
    }

    /**
     * Branches on the adapter row count and lastQuery. No rows with a query shows the no-matches
     * view and reports (true, false). Rows with a query shows the list and reports (true, true).
     * An empty query hides both and reports (false, false). In every branch, all three containers
     * end at the focused alpha.
     */
    public void showResults() {
        if (getCurrentAdapter().getItemCount() == 0 && !TextUtils.isEmpty(lastQuery)) {
            if (noResultsContainer != null) {
                noResultsContainer.setVisibility(VISIBLE);
            }
            if (resultsContainer != null) {
                resultsContainer.setVisibility(GONE);
            }
            if (listener != null) {
                listener.onShowResults(true, false);
            }
        } else {
            if (!TextUtils.isEmpty(lastQuery)) {
                if (noResultsContainer != null) {
                    noResultsContainer.setVisibility(GONE);
                }
                if (resultsContainer != null) {
                    resultsContainer.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    listener.onShowResults(true, true);
                }
            } else {
                if (listener != null) {
                    listener.onShowResults(false, false);
                }
                if (noResultsContainer != null) {
                    noResultsContainer.setVisibility(GONE);
                }
                if (resultsContainer != null) {
                    resultsContainer.setVisibility(GONE);
                }
            }
        }
        if (searchViewContainer != null) {
            searchViewContainer.setAlpha(focusedColor);
        }
        if (resultsContainer != null) {
            resultsContainer.setAlpha(focusedColor);
        }
        if (noResultsContainer != null) {
            noResultsContainer.setAlpha(focusedColor);
        }
    }


    /**
     * Runs after each filter. It updates visibility only when the field has focus or a result view
     * is already visible, so a background filter does not open the results on a widget the user
     * has left.
     */
    public void showResultsIfRequired() {
        if (hasFocus() || isNoMatchesShown() || isResultsShown()) {
            showResults();
        }
    }

    /**
     * Returns at once; the results appear later through the posted refresh.
     */
    public void updateCategories(String newQuery) {
        executeFilterRunnablesAndNotifyAdapter(collectRunnables(newQuery, adapter));
    }

    /**
     * Shows the bottom arrow when the last fully visible row comes before the final adapter row,
     * and the top arrow when row 0 is not fully visible. With 10 rows and rows 2 to 6 fully
     * visible, 6 < 9 shows the bottom arrow and 2 > 0 shows the top one. With no fully visible
     * row, both positions are -1: the bottom arrow shows if the adapter has any row, and the top
     * arrow stays hidden.
     */
    public void updateScrollIndicatorVisibility() {
        if (recyclerView == null) {
            return;
        }
        int lastCompleteVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        int firstCompleteVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (scrollIndicatorBottom != null) {
            if (lastCompleteVisibleItem < --itemCount) {
                scrollIndicatorBottom.setVisibility(VISIBLE);
            } else {
                scrollIndicatorBottom.setVisibility(GONE);
            }
        }
        if (scrollIndicatorTop != null) {
            if (firstCompleteVisibleItem > 0) {
                scrollIndicatorTop.setVisibility(VISIBLE);
            } else {
                scrollIndicatorTop.setVisibility(GONE);
            }
        }
    }

    /**
     * Called with (shown, hasResults): (true, true) means the list is visible, (true, false) the
     * no-matches view, and (false, false) neither.
     */
    public interface OnResultsShownListener {
        void onShowResults(boolean shown, boolean hasResults);
    }

    /**
     * Logs and drops any IndexOutOfBoundsException thrown by a layout pass instead of letting it
     * propagate.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }
}
