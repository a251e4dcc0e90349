package com.bratanix.android.common.ui.view.filter;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * This is a class intended to deal with filtering the data in a generic manner.
 * You can set a list of filters that you want to get applied and also retrieve the filtered data for those filters.
 * The implementation of this class doesn't really worry about what kind of objects are put inside it or how they are
 * filtered. The filters added will determine that
 *
 * @param <T> The object type which this filter handles
 */
public class FilterProcessor<T>
{
    private static final String TAG = FilterProcessor.class.getSimpleName();
    private List<T>                          sourceList;
    private boolean                          isLegacyMode;
    /**
     * Guarded by its own monitor because performFiltering reads it on the android.widget.Filter
     * worker thread while callers may change it.
     */
    protected final HashSet<Filter<T>> filters = new HashSet<>();

    private android.widget.Filter   filter;
    public static   boolean DEBUG = false;

    private Filter<T> searchTextFilter;

    /**
     * Add a new filter. The existing filters remain applied; an equal filter is replaced.
     *
     * @param filter The filter to be appended to the current set of filters.
     * @param triggerFilter if you want to trigger filter operation
     */
    public void addFilter(final Filter<T> filter, final boolean triggerFilter)
    {
        if(filter == null)
        {
            Log.w(TAG, "Tried adding null as filter");
            return;
        }
        synchronized(filters)
        {
            // Removing first makes the new object replace an equal one; HashSet.add alone would
            // keep the old object.
            filters.remove(filter);
            filters.add(filter);
        }

        if(DEBUG) filter.toString();

        if(triggerFilter) requestFiltering();
    }

    /**
     * Remove all the existing filters
     *
     * @param triggerFilter if you want to trigger filter operation
     */
    public void clearFilters(final boolean triggerFilter)
    {
        synchronized(filters)
        {
            filters.clear();
        }

        if(triggerFilter) requestFiltering();
    }

    /**
     * get the filtered list using the passed in filters instead of the current filter set. The current search text filter is still applied
     *
     * @param filters filter to desired list filter to apply
     */
    public FilterResult<T> getFilteredResults(final HashSet<Filter<T>> filters)
    {
        // No source list yet, so every list in the result is null.
        if(sourceList == null) return new FilterResult<T>(null);

        // Works on a copy, so a setSourceList call during a pass does not change this pass.
        final List<T> _completeList = new ArrayList<>(sourceList);
        // With no filters and no search filter only the source list is set; the filtered, searched
        // and searched-and-filtered lists stay null.
        if(areAllFiltersDisabled(filters)) return new FilterResult<T>(_completeList);

        final List<T> _searchAndFilteredList = new ArrayList<>();
        final List<T> _searchedList          = new ArrayList<>();
        // With an empty filter set the filtered list is the complete list itself and every value
        // counts as matching.
        final List<T> _filteredList          = (filters.isEmpty() ? _completeList : new ArrayList<T>());

        for(final T value : _completeList)
        {
            boolean _matchesFilterConditions = true;
            // Legacy mode checks values with matchesAnyFilterConditions; otherwise every filter in
            // the set must match.
            if(isLegacyMode)
            {
                if(!filters.isEmpty())
                {
                    _matchesFilterConditions = matchesAnyFilterConditions(filters, value);
                    if(_matchesFilterConditions) _filteredList.add(value);
                }
            }
            else
            {
                if(!filters.isEmpty())
                {
                    _matchesFilterConditions = matchesAllFilterConditions(filters, value);
                    if(_matchesFilterConditions) _filteredList.add(value);
                }
            }

            // The searched list ignores the filters, while the searched-and-filtered list needs
            // both. With no search filter both lists stay empty.
            if(searchTextFilter != null && searchTextFilter.matches(value))
            {
                if(_matchesFilterConditions) _searchAndFilteredList.add(value);
                _searchedList.add(value);
            }
        }

        return new FilterResult<T>(_completeList).searchedAndFiltered(_searchAndFilteredList).filtered(_filteredList).searched(_searchedList);
    }

    public List<T> getSourceList()
    {
        // Returns a copy, so changes to it do not reach the processor.
        return sourceList == null ? null : new ArrayList<>(sourceList);
    }

    public boolean isFilterSet()
    {
        return !filters.isEmpty();
    }

    public boolean isSearchFilterSet()
    {
        return searchTextFilter != null;
    }

    /**
     * remove the currently applied filter that equals this filter (same filterType and filterInstance)
     *
     * @param filter        The filter to be removed from the existing filters
     * @param triggerFilter if you want to trigger filter operation
     */
    public void removeFilter(final Filter<T> filter, final boolean triggerFilter)
    {
        if(filter == null)
        {
            Log.w(TAG, "Tried removing null as filter");
            return;
        }
        final boolean _removed;
        synchronized(filters)
        {
            _removed = filters.remove(filter);
        }

        if(DEBUG) filter.toString();

        // Filtering is only requested when an equal filter was actually present and removed.
        if(_removed && triggerFilter) requestFiltering();
    }

    public void requestFiltering()
    {
        // Without a listener there is nobody to deliver results to, so nothing runs.
        if(filter == null) return;

        // The constraint is unused; performFiltering reads the current filters, search filter and
        // source list instead.
        filter.filter(null);
    }

    public void setLegacyMode(final boolean legacyMode)
    {
        this.isLegacyMode = legacyMode;
    }

    /**
     * the listener to get the results. Passing null removes the filter.
     */
    public void setListener(final FilterCompleteListener<T> filterCompleteListener)
    {
        if(filterCompleteListener == null)
        {
            this.filter = null;
            return;
        }

        // performFiltering runs on a background thread and publishResults on the UI thread, so the
        // listener is called on the UI thread.
        filter = new android.widget.Filter()
        {
            @Override
            public FilterResults performFiltering(final CharSequence charSequence)
            {
                final HashSet<Filter<T>> _copyFilters;
                synchronized(filters)
                {
                    // Snapshot under the lock so that adds and removes made while this pass
                    // iterates cannot disturb it.
                    _copyFilters = new HashSet<>(filters);
                }

                if(DEBUG)
                {
                    _copyFilters.toString();
                    Objects.toString(searchTextFilter);
                }

                final FilterResult<T> _filterResults = getFilteredResults(_copyFilters);

                final FilterResults filterResults = new FilterResults();
                filterResults.values = _filterResults;
                return filterResults;
            }

            @Override
            public void publishResults(final CharSequence charSequence, final FilterResults filterResults)
            {
                if(filterResults.values == null) return;

                final FilterResult filterResult = (FilterResult<T>) filterResults.values;

                filterCompleteListener.onFilterComplete(filterResult);
            }
        };
    }

    /**
     * the text filter to be set. In the searched-and-filtered result it is applied in a AND manner with the existing filters. If you dont want that filter to be applied, pass this param as null
     */
    public void setSearchTextFilter(final Filter<T> filter, final boolean triggerFilter)
    {
        this.searchTextFilter = filter;

        if(triggerFilter) requestFiltering();
    }

    /**
     * Set the Source list
     *
     * @param sourceList    the list to be used as source
     * @param triggerFilter if you want to trigger filter operation
     */
    public void setSourceList(final List<T> sourceList, final boolean triggerFilter)
    {
        this.sourceList = sourceList;

        if(triggerFilter) requestFiltering();
    }

    private boolean areAllFiltersDisabled(final HashSet<Filter<T>> filters)
    {
        return filters.isEmpty() && searchTextFilter == null;
    }

    private boolean matchesAllFilterConditions(final HashSet<Filter<T>> filters, final T object)
    {
        boolean pass = true;
        for(Filter<T> filter : filters)
        {
            if(!filter.matches(object))
            {
                pass = false;
                break;
            }
        }
        return pass;
    }

    private boolean matchesAnyFilterConditions(final HashSet<Filter<T>> filters, final T object)
    {
        boolean pass = false;
        for(Filter<T> filter : filters)
        {
            if(filter.matches(object))
            {
                pass = true;
                break;
            }
        }
        return pass;
    }

    public interface FilterCompleteListener<T>
    {
        public void onFilterComplete(FilterResult<T> filterResult);
    }
}
