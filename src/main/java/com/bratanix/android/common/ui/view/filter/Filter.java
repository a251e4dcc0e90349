/*
 * Defines a base predicate over values of type V whose identity is two strings: a required type
 * and an optional instance. Equality and hashing use only those two strings, so the matching logic
 * in subclasses never affects how filters are compared or stored in sets.
 */
package com.bratanix.android.common.ui.view.filter;

public abstract class Filter<V>
{
    private final String filterType;
    private final String filterInstance;

    public Filter(final String filterType, final String filterInstance)
    {
        this.filterType = filterType;
        this.filterInstance = filterInstance;
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o) return true;
        if(o == null || !(o instanceof Filter)) return false;

        final Filter comparee = (Filter) o;

        // Two filters are equal when filterType matches and filterInstance matches or both are
        // null. Because the check is instanceof Filter, two different subclasses with the same
        // strings count as equal.
        return (this.filterType.equals(comparee.filterType) && (this.filterInstance != null ? this.filterInstance.equals(comparee.filterInstance) : comparee.filterInstance == null));
    }

    public String getFilterInstance()
    {
        return filterInstance;
    }

    public String getFilterType()
    {
        return filterType;
    }

    @Override
    public int hashCode()
    {
        // filterType is dereferenced here and in equals, so it must not be null; a null
        // filterInstance contributes 0.
        int result = filterType.hashCode();
        result = 31 * result + (filterInstance != null ? filterInstance.hashCode() : 0);
        return result;
    }

    public abstract boolean matches(V value);

    @Override
    public String toString()
    {
        return "Filter{" +
               "filterType='" + filterType + '\'' +
               ", filterInstance='" + filterInstance + '\'' +
               '}';
    }
}
