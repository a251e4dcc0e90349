/*
 * Immutable search entry that pairs a value with the text filtering matches against and an
 * optional description. Equality and hashing use only the stored search string, so a set treats
 * items with the same text as one.
 */
package com.bratanix.android.common.ui.view.search;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchItem<T> implements Serializable {

    private final String searchString;
    private final String description;
    private final T value;

    public SearchItem(final T value, final String searchString) {

        this(value, searchString, null);
    }

    public SearchItem(final T value, final String searchString, final String description) {

        this.searchString = searchString;
        this.description = description;
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchItem that = (SearchItem) o;

        // Compares the raw field, not getSearchString, so the value and the description play no
        // part.
        return searchString.equals(that.searchString);
    }

    public String getDescription() {

        return description;
    }

    public String getSearchString() {

        // Falls back to the value's toString when the search string is null or empty, and to a
        // fixed placeholder when the value is null as well.
        return TextUtils.isEmpty(searchString) ? value != null ? value.toString() : "NULL_PLACEHOLDER" : searchString;
    }

    public T getValue() {

        return value;
    }

    @Override
    public int hashCode() {

        return searchString.hashCode();
    }

    public static interface OnClickListener<T> {

        public void onClick(SearchItem<T> item, String searchText);
    }

    public static interface OnLongClickListener<T> {

        public void onLongClick(SearchItem<T> item, String searchText);
    }
}
