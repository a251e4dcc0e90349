/*
 * Flattens an ordered map of search categories into one RecyclerView list. The list has an
 * optional extra result row at position 0, then for each visible category a header row, its item
 * rows and, when that category is collapsed, a "show more" row, and finally a "show N more
 * categories" row while the adapter limits how many categories appear. getItemCount,
 * getItemViewType and onBindViewHolder each walk the categories in insertion order with the same
 * skip and limit rules, so they must stay in step, or binding casts a holder to the wrong class or
 * throws. Clicks on headers and footers change collapse state and call notifyDataSetChanged, while
 * item clicks go to the registered listeners.
 */
package com.bratanix.android.common.ui.view.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @param <T> type of the custom data associated with each searched item
 */
class SearchViewAdapter<T> extends RecyclerView.Adapter {
    /**
     * View type values are layout ids that onCreateViewHolder inflates directly. Element,
     * show-more and unknown share one layout, and the show-categories footer shares the category
     * layout, so each pair gets the same holder class.
     */
    private static final int VIEW_TYPE_SEARCH_UNKNOWN = R.layout.item_search_element;
    private static final int VIEW_TYPE_SEARCH_ELEMENT = VIEW_TYPE_SEARCH_UNKNOWN;
    private static final int VIEW_TYPE_SEARCH_CATEGORY = R.layout.item_search_category;
    private static final int VIEW_TYPE_SEARCH_SHOW_MORE = VIEW_TYPE_SEARCH_ELEMENT;
    private static final int VIEW_TYPE_SEARCH_SHOW_CATEGORIES = VIEW_TYPE_SEARCH_CATEGORY;
    private static final int VIEW_TYPE_SEARCH_ADDITIONAL_HEADER_ITEM = R.layout.item_search_additional_element;

    /**
     * Holds the application context, so the adapter keeps no reference to the activity that owns
     * the list.
     */
    private final Context context;

    /**
     * Both stay null until a setter or the first matching bind fills them, and each is used as a
     * format string with one int argument.
     */
    private String showMoreText; //Using cache variable to avoid duplicate lookups into resources
    private String showAllCategoriesText; //Using cache variable to avoid duplicate lookups into resources

    /**
     * Applies only while collapsed is true; at MAX_VALUE the categories footer is never counted.
     */
    private int collapsedCategoryCount = Integer.MAX_VALUE; // no limit by default
    /**
     * Starts true and is cleared only by expand(); nothing in this class sets it back to true.
     */
    private boolean collapsed = true;

    /**
     * Insertion order is row order. Keys may differ from category.getName() when the two-argument
     * addCategory is used, and clicks report getName(), not the key.
     */
    private final LinkedHashMap<String, SearchCategory<T>> categories = new LinkedHashMap<>();
    private SearchItem.OnClickListener clickListener;
    private SearchItem.OnLongClickListener longClickListener;
    private SearchItem additionalResultItem;

    public SearchViewAdapter(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Uses the category's own name as the map key.
     */
    public void addCategory(@NonNull SearchCategory<T> category) {
        addCategory(category.getName(), category);
    }

    /**
     * Re-adding an existing name replaces the category but keeps its original place in the order,
     * as LinkedHashMap does. Neither add nor remove notifies the RecyclerView.
     */
    public void addCategory(String name, SearchCategory<T> category) {
        categories.put(name, category);
    }

    public void removeCategory(String name) {
        categories.remove(name);
    }

    public void setItemClickListener(SearchItem.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Same method name as the click setter; this overload sets the long-click listener.
     */
    public void setItemClickListener(SearchItem.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Notifies at once because setting or clearing this item adds or removes row 0 and shifts
     * every later position.
     */
    public void setAdditionalResultItem(SearchItem additionalResultItem) {
        this.additionalResultItem = additionalResultItem;
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify; the new limit is seen on the next layout pass.
     */
    public void setMaxVisibleCategoriesInCollapsedState(int count) {
        collapsedCategoryCount = count;
    }

    public void setShowAllCategoriesText(String text) {
        showAllCategoriesText = text;
    }

    public void setShowMoreText(String text) {
        showMoreText = text;
    }

    /**
     * Category rows start at 1 when the extra result row takes position 0.
     */
    private int getFirstCategoryStartingIndex() {
        if (isAdditionalResultItemShown()) {
            return 1;
        }
        return 0;
    }

    /**
     * Counts every visible category, ignoring the collapse limit; it feeds both the row-0 decision
     * and the hidden-category number in the footer.
     */
    private int getVisibleCategoryCount() {
        int result = 0;
        for (SearchCategory<T> category : categories.values()) {
            if (category.isVisible()) {
                result++;
            }
        }
        return result;
    }

    /**
     * The extra row is dropped when no category is visible, so an empty result list stays empty.
     */
    private boolean isAdditionalResultItemShown() {
        return additionalResultItem != null && getVisibleCategoryCount() > 0;
    }

    /**
     * ***********************************
     * adapter functions
     * ************************************
     */
    @Override
    public int getItemCount() {
        // Example: limit 2, visible categories A (3 rows), B (4 rows), C (2 rows): A gives 3, B
        // gives 7, C breaks the loop, and the footer makes 8, or 9 with the extra row.
        int count = 0;

        if (isAdditionalResultItemShown()) {
            count++;
        }

        int visibleCatCount = 0;
        for (SearchCategory<?> category : categories.values()) {
            if (!category.isVisible()) {
                continue;
            }

            visibleCatCount++;
            // C is counted in visibleCatCount before the break, which is what makes the footer
            // test below true.
            if (collapsed && (visibleCatCount > collapsedCategoryCount)) {
                break;
            }

            count += category.getAdapterElementCount();
        }

        if (collapsed && visibleCatCount > collapsedCategoryCount) {
            count++; //count "show more categories" footer
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Running start position of the current category in adapter positions.
        int firstCategoryOffset = 0;

        if (isAdditionalResultItemShown()) {
            if (position == 0) {
                return VIEW_TYPE_SEARCH_ADDITIONAL_HEADER_ITEM;
            }
            firstCategoryOffset = 1;
        }

        int currentCategoryCount = 0;
        for (Map.Entry<String, SearchCategory<T>> entry: categories.entrySet()) {
            SearchCategory<T> category = entry.getValue();
            if (!category.isVisible()) {
                continue;
            }

            // Tests before incrementing, so currentCategoryCount stops exactly at the limit; the
            // footer check after the loop depends on that equality.
            if (collapsed && (currentCategoryCount + 1 > collapsedCategoryCount)) {
                break;
            }

            currentCategoryCount++;
            int count = category.getAdapterElementCount();
            int lastIndex = count - 1;

            // Position relative to this category's header, negative or past lastIndex when the row
            // belongs elsewhere.
            int categoryPosition = position - firstCategoryOffset;

            if (categoryPosition >= 0 && categoryPosition <= lastIndex) {
                if (categoryPosition == 0) {
                    return VIEW_TYPE_SEARCH_CATEGORY; //Category header
                }

                // The last row of a collapsed category is its "show more" footer rather than an
                // item.
                if (categoryPosition == lastIndex && category.isCollapsed()) {
                    return VIEW_TYPE_SEARCH_SHOW_MORE; //Category collapsed, show more
                }

                return VIEW_TYPE_SEARCH_ELEMENT; //Regular element - search item
            }

            // Advance
            firstCategoryOffset += count;
        }

        // With the example above, the loop stops at C with the offset at 7 and the count at 2, so
        // position 7 is the footer.
        if (collapsed && (currentCategoryCount == collapsedCategoryCount) && (position == firstCategoryOffset)) {
            return VIEW_TYPE_SEARCH_SHOW_CATEGORIES; //"Show more categories" footer
        }

        // Reached for a position beyond what getItemCount reported.
        throw new IndexOutOfBoundsException("Invalid position: " + position + " visibleCatCount: " + currentCategoryCount + " maxCatCount: " + collapsedCategoryCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so it is inflated without a lookup table.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == VIEW_TYPE_SEARCH_ADDITIONAL_HEADER_ITEM) {
            return new AdditionalHolder(v);
        }

        // The show-categories footer uses the category layout, so it gets a CategoryHolder too.
        if (viewType == VIEW_TYPE_SEARCH_CATEGORY || viewType == VIEW_TYPE_SEARCH_SHOW_CATEGORIES) {
            return new CategoryHolder(v);
        }

        return new SimpleHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only row 0 receives an AdditionalHolder, so no position math is needed.
        if (holder instanceof AdditionalHolder) {
            populateAdditionalItem(((AdditionalHolder) holder), additionalResultItem);
            return;
        }

        // Mirrors getItemViewType so each branch finds the holder class created for that position.
        int firstCategoryOffset = getFirstCategoryStartingIndex();

        int currentCategoryCount = 0;
        for (SearchCategory<T> category : categories.values()) {
            if (!category.isVisible()) {
                continue;
            }

            if (collapsed && (currentCategoryCount + 1 > collapsedCategoryCount)) {
                break;
            }

            currentCategoryCount++;
            int count = category.getAdapterElementCount();
            int lastIndex = count - 1;

            int categoryPosition = position - firstCategoryOffset;
            if (categoryPosition >= 0 && categoryPosition <= lastIndex) {
                //Calculate index in the category
                if (categoryPosition == 0) {
                    // The cast holds because position 0 of a category maps to the category layout.
                    populateCategoryHeader(((CategoryHolder) holder), category);
                    return;
                }

                if (categoryPosition == lastIndex && category.isCollapsed()) {
                    populateCategoryFooter(((SimpleHolder) holder), category);
                    return;
                }

                // Passes the position inside the category, where 0 is the header, so the first
                // item row asks for index 1.
                SearchItem<T> item = category.getItem(categoryPosition);
                populateItem(((SimpleHolder) holder), category, item);
                return;
            }

            firstCategoryOffset += count;
        }

        // Same footer condition as in getItemViewType, which returned the category layout here.
        if (collapsed && (currentCategoryCount == collapsedCategoryCount) && (position == firstCategoryOffset)) {
            populateShowMoreCategoriesFooter(((CategoryHolder) holder));
            return;
        }

        throw new IndexOutOfBoundsException("Invalid position: " + position + " visibleCatCount: " + currentCategoryCount + "maxCatCount: " + collapsedCategoryCount);
    }

    private void populateShowMoreCategoriesFooter(CategoryHolder holder) {
        if (showAllCategoriesText == null) {
            showAllCategoriesText = context.getString(R.string.common_show_x_more_categories);
        }

        // Example: 5 visible categories with a limit of 2 format the text with 3.
        CategoryHolder.getText(holder).setText(String.format(showAllCategoriesText, getVisibleCategoryCount() - collapsedCategoryCount));

        // Lifts the category limit for good and rebuilds the list with every visible category.
        CategoryHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
                SearchViewAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void populateItem(@NonNull SimpleHolder holder, final SearchCategory<T> category, final SearchItem<T> item) {
        // isEmpty treats null and "" alike, so either shows the search string alone.
        if (TextUtils.isEmpty(item.getDescription())) {
            SimpleHolder.getText(holder).setText(item.getSearchString());
        } else {
            SimpleHolder.getText(holder).setText(item.getSearchString() + " - " + item.getDescription());
        }

        // The listener field is read at click time, so changing it later affects rows already
        // bound.
        SimpleHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(item, category.getName());
                }
            }
        });

        SimpleHolder.getContainer(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(item, category.getName());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    private void populateCategoryHeader(@NonNull CategoryHolder holder, final SearchCategory<T> category) {
        CategoryHolder.getText(holder).setText(category.getName());

        CategoryHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a header collapses that category; its shown rows then depend on the
                // category's own element count.
                category.setCollapsed(true);
                SearchViewAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void populateCategoryFooter(@NonNull SimpleHolder holder, final SearchCategory<T> category) {
        // Read before the text is built, so the shown number reflects the category's current
        // state.
        int hiddenCount = category.getHiddenItemCount();

        if (showMoreText == null) {
            showMoreText = context.getString(R.string.common_show_x_more);
        }

        SimpleHolder.getText(holder).setText(String.format(showMoreText, hiddenCount));
        SimpleHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands only this category; the notify lets getItemCount pick up its larger
                // element count.
                category.setCollapsed(false);
                SearchViewAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void populateAdditionalItem(@NonNull AdditionalHolder holder, final SearchItem item) {
        AdditionalHolder.getText(holder).setText(item.getSearchString());

        // Only null hides the right text; an empty description leaves an empty but visible view.
        if (item.getDescription() != null) {
            AdditionalHolder.getTextRight(holder).setVisibility(View.VISIBLE);
        } else {
            AdditionalHolder.getTextRight(holder).setVisibility(View.GONE);
        }

        AdditionalHolder.getTextRight(holder).setText(item.getDescription());
        // The right button reports its own click, separate from the container
        AdditionalHolder.getTextRight(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes a fixed marker in the category-name argument, so a listener can tell
                    // this button from the row itself.
                    clickListener.onClick(item, "ADDITIONAL_BUTTON");
                }
            }
        });

        AdditionalHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Uses a different marker from the right button, so the two clicks on this row
                    // stay distinct.
                    clickListener.onClick(item, "ADDITIONAL_ITEM");
                }
            }
        });
        AdditionalHolder.getContainer(holder).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(item, "ADDITIONAL_ITEM");
                }
                return true;
            }
        });
    }

    /**
     * Only called from the categories footer click.
     */
    private void expand() {
        collapsed = false;
    }

    /**
     * Holder for item rows and category "show more" rows, both built from the element layout.
     */
    public static class SimpleHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final View container;

        public SimpleHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.container);
        }

        /**
         * Static accessors take the holder as an argument instead of being instance getters.
         */
        public static View getContainer(SimpleHolder that) {
            return that.container;
        }

        public static TextView getText(SimpleHolder that) {
            return that.text;
        }
    }

    /**
     * Holder for category headers and the show-categories footer, which share one layout.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final View container;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.container);
        }

        public static TextView getText(CategoryHolder that) {
            return that.text;
        }

        public static View getContainer(CategoryHolder that) {
            return that.container;
        }
    }

    /**
     * Holder for row 0 only, with an extra right-hand text view that has its own click listener.
     */
    public static class AdditionalHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final TextView textRight;
        private final View container;

        public AdditionalHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            textRight = itemView.findViewById(R.id.textRight);
            container = itemView.findViewById(R.id.container);
        }

        public static View getContainer(AdditionalHolder that) {
            return that.container;
        }

        public static TextView getText(AdditionalHolder that) {
            return that.text;
        }

        public static TextView getTextRight(AdditionalHolder that) {
            return that.textRight;
        }
    }

    /**
     * Returns the live map, so changes made through it alter the adapter's rows without any notify
     * call.
     */
    public Map<String, SearchCategory<T>> getCategories() {
        return categories;
    }
}
