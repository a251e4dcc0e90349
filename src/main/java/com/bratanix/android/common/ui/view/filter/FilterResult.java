/*
 * Holds the outputs of one filtering pass: the source list plus filtered, searched and
 * searched-and-filtered lists. The last three are set through chained setters that return this
 * same instance.
 */
package com.bratanix.android.common.ui.view.filter;

import java.util.List;

public class FilterResult<T>
{
    private List<T> filteredList;
    private List<T> searchedAndFilteredList;
    private List<T> searchedList;
    private List<T> sourceList;

    /**
     * The other three lists stay null until their setters are called, so a result built from the
     * constructor alone returns null from those getters.
     */
    public FilterResult(final List<T> sourceList)
    {
        this.sourceList = sourceList;
    }

    public FilterResult filtered(final List<T> filteredList)
    {
        this.filteredList = filteredList;
        return this;
    }

    public List<T> getFilteredList()
    {
        return filteredList;
    }

    public List<T> getSearchedAndFilteredList()
    {
        return searchedAndFilteredList;
    }

    public List<T> getSearchedList()
    {
        return searchedList;
    }

    public List<T> getSourceList()
    {
        return sourceList;
    }

    public FilterResult<T> searched(final List<T> searchedList)
    {
        this.searchedList = searchedList;
        return this;
    }

    public FilterResult searchedAndFiltered(final List<T> searchedAndFilteredList)
    {
        this.searchedAndFilteredList = searchedAndFilteredList;
        return this;
    }
}
