/*
 * Holds one named group of search items and the subset that the current filter produces. filter
 * rebuilds filteredItems from a snapshot of the item set, matching search strings
 * case-insensitively and then sorting the result. The counting methods and getItem map that list
 * onto adapter rows, with one header row first and, while collapsed, one footer row last. Items
 * live in a HashSet, so two items with equal search strings count once.
 */
package com.bratanix.android.common.ui.view.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

class SearchCategory<T> {

    private static final int HEADER_SIZE = 1;
    /**
     * Integer.MAX_VALUE means no limit until setMaxVisibleItemsInCollapsedState is called.
     */
    private int maxCollapsedVisibleItemCount = Integer.MAX_VALUE;
    private boolean collapsed = true;
    private boolean enabled = true;
    private final HashSet<SearchItem<T>> items = new HashSet<>();
    /**
     * Starts empty, so the category is invisible until filter runs with a non-empty pattern.
     */
    private List<SearchItem<T>> filteredItems = new ArrayList<>();
    private final String name;

    public SearchCategory(final String name) {

        this.name = name;
    }

    private int getFooterSize() {

        return isCollapsed() ? 1 : 0;
    }

    private void sortFilteredItems(final List<SearchItem<T>> filteredItems) {

        Collections.sort(filteredItems, new Comparator<SearchItem<T>>() {

            @Override
            public int compare(SearchItem<T> o1, SearchItem<T> o2) {

                // Uses numeric order when both strings parse as int, e.g. "9" before "10". If
                // either fails, plain String order applies, so "10" against "a" compares as
                // strings.
                try {
                    int item1 = Integer.parseInt(o1.getSearchString());
                    int item2 = Integer.parseInt(o2.getSearchString());
                    return item1 < item2 ? -1 : item1 == item2 ? 0 : 1;
                }
                catch (NumberFormatException e) {
                    return o1.getSearchString().compareTo(o2.getSearchString());
                }
            }
        });
    }

    public void addItem(final SearchItem<T> item) {

        items.add(item);
    }

    public void addItems(final Collection<SearchItem<T>> items) {

        this.items.addAll(items);
    }

    public void clear() {

        items.clear();
    }

    public boolean contains(final SearchItem<T> item) {

        return items.contains(item);
    }

    public void filter(final String searchPattern) {

        List<SearchItem<T>> filtered = new ArrayList<>();
        // An empty or null pattern matches nothing and leaves the filtered list empty.
        if (!TextUtils.isEmpty(searchPattern)) {
            String searchPatternLowercase = searchPattern.toLowerCase();
            // Use copy of the set to ensure avoiding of concurrent
            // modification exceptions.
            HashSet<SearchItem<T>> itemSetCopy = new HashSet<>(items);
            for (SearchItem<T> item : itemSetCopy) {
                if (item.getSearchString().toLowerCase().contains(searchPatternLowercase)) {
                    filtered.add(item);
                }
            }
            sortFilteredItems(filtered);
        }
        filteredItems = filtered;
    }

    public int getAdapterElementCount() {

        // When collapsed at most maxCollapsedVisibleItemCount items are shown,
        // plus the additional list item for the category header and the footer.
        int size = filteredItems.size();
        // With a limit of 3 and 5 matches the category is collapsed, giving 3 items + header +
        // footer = 5 rows. With 4 matches isCollapsed is false, giving 4 + 1 = 5 rows.
        if (isCollapsed()) {
            size = Math.min(maxCollapsedVisibleItemCount, size);
        }
        return size + HEADER_SIZE + getFooterSize();
    }

    public int getFilteredItemCount() {

        return filteredItems.size();
    }

    public int getHiddenItemCount() {

        // Counts matches beyond the limit even when isCollapsed is false; for example, a limit of
        // 3 with 4 matches gives 1.
        return filteredItems.size() - Math.min(filteredItems.size(), maxCollapsedVisibleItemCount);
    }

    public SearchItem<T> getItem(final int position) {

        // Position 0 is the header row, so row 1 maps to filteredItems index 0.
        return filteredItems.get(position - HEADER_SIZE);
    }

    public int getMaxCollapsedVisibleItemCount() {

        return maxCollapsedVisibleItemCount;
    }

    public String getName() {

        return name;
    }

    public int getTotalItemCount() {

        return items.size();
    }

    public boolean isCollapsed() {

        // Collapses only when the matches exceed the limit by at least two (a limit of 3 needs 5
        // or more), and only while the collapsed flag is set.
        return collapsed && filteredItems.size() - 1 > maxCollapsedVisibleItemCount;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public boolean isVisible() {

        return enabled && !filteredItems.isEmpty();
    }

    public void removeItem(final SearchItem<T> item) {

        items.remove(item);
    }

    public void setCollapsed(boolean collapsed) {

        this.collapsed = collapsed;
    }

    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    public void setMaxVisibleItemsInCollapsedState(int maxCollapsedVisibleItemCount) {

        this.maxCollapsedVisibleItemCount = maxCollapsedVisibleItemCount;
    }
}
