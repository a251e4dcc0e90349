/*
 * Shows a row of tappable options in a FlexboxLayout and tracks which are selected, as an attached
 * or detached button group. setOptions stores the list, seeds selectedItems from the preselected
 * flags, and rebuilds one inflated item view per option, mapping each option to its view. A click
 * on an enabled option goes through itemClicked, which applies the single-choice and at-least-one
 * rules and restyles affected views. Every listener then receives the live selectedItems list.
 * Attributes read in init fix the separation mode, sizing and colors before any options are built;
 * init's own rebuild finds no options yet.
 */
package com.bratanix.android.common.ui.view.multiselectorview;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.ItemSeparationMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiSelectorView<T> extends LinearLayout {

    private FlexboxLayout flexboxLayout;

    private List<MultiSelectorOption<T>> options;

    /**
     * Minimum width in pixels, and in detached mode minimum height too; -1 or zero sets no
     * minimum.
     */
    private int minOptionSize = -1;
    private boolean onlyOneCanBeSelected;
    private boolean atLeastOneMustBeSelected;
    private boolean capitalizeRepresentation;
    private float textSize;
    /**
     * Tint for selected items; the common green unless the primaryColor attribute overrides it.
     */
    private int primaryColor;
    private boolean sameSizeForAllOptions;

    private ItemSeparationMode itemSeparationMode;

    private Set<MultiSelectorSelectionChangedListener<T>> listeners;

    /**
     * Keys use MultiSelectorOption.equals, so two options with equal rep and value share one
     * entry, and the later view replaces the earlier one.
     */
    Map<MultiSelectorOption<T>, View> mapOptionsViewComponent;
    /**
     * Ordered by insertion; this same list object is handed to listeners and returned by
     * getSelectedItems.
     */
    private ArrayList<MultiSelectorOption<T>> selectedItems;

    public MultiSelectorView(Context context) {
        super(context);
        init(null, 0);
    }

    public MultiSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MultiSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public MultiSelectorView(Context context, AttributeSet attrs, int defStyle, int defStyleExtra) {
        super(context, attrs, defStyle, defStyleExtra);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        listeners = new HashSet<>();
        onlyOneCanBeSelected = false;
        atLeastOneMustBeSelected = false;
        capitalizeRepresentation = false;
        textSize = -1;
        primaryColor = ContextCompat.getColor(getContext(), R.color.common_initGreen);
        itemSeparationMode = ItemSeparationMode.ALL_ATTACHED;
        sameSizeForAllOptions = true;
        mapOptionsViewComponent = new HashMap<>();
        selectedItems = new ArrayList<>();

        if(attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CommonMultiSelectorView, defStyle, 0);

            minOptionSize = a.getDimensionPixelSize(R.styleable.CommonMultiSelectorView_minOptionSize, minOptionSize);
            onlyOneCanBeSelected = a.getBoolean(R.styleable.CommonMultiSelectorView_onlyOneCanBeSelected, onlyOneCanBeSelected);
            atLeastOneMustBeSelected = a.getBoolean(R.styleable.CommonMultiSelectorView_atLeastOneMustBeSelected, atLeastOneMustBeSelected);
            capitalizeRepresentation = a.getBoolean(R.styleable.CommonMultiSelectorView_capitalizeRepresentation, capitalizeRepresentation);
            primaryColor = a.getColor(R.styleable.CommonMultiSelectorView_primaryColor, primaryColor);
            textSize = a.getDimension(R.styleable.CommonMultiSelectorView_textSize, textSize);
            sameSizeForAllOptions = a.getBoolean(R.styleable.CommonMultiSelectorView_sameSizeForAllOptions, sameSizeForAllOptions);
            // The stored integer is compared with 1: a value of 1 gives DETACHED, anything else
            // ALL_ATTACHED.
            itemSeparationMode = a.getInt(R.styleable.CommonMultiSelectorView_commonMultiSelectorItemSeparationMode, itemSeparationMode.ordinal()) == 1 ? ItemSeparationMode.DETACHED : ItemSeparationMode.ALL_ATTACHED;

            a.recycle();

        }

        View rootView = inflate(getContext(), R.layout.common_multi_selector_view, this);
        flexboxLayout = rootView.findViewById(R.id.container_items);
        // Detached items get middle dividers and are spread apart with space between them.
        if (itemSeparationMode == ItemSeparationMode.DETACHED) {
            flexboxLayout.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
            flexboxLayout.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        }

        // Options are still null here, so this only clears the map; views appear after setOptions.
        setItemsToFlexBox();
    }

    private void itemClicked(MultiSelectorOption<T> itemClicked){
        // Single-choice mode removes the first selected item other than the clicked one and
        // restyles it as unselected, then resets the list to just the clicked item. Clicking the
        // item already selected keeps it selected.
        if(onlyOneCanBeSelected) {
            MultiSelectorOption<T> lastSelected = null;
            for (MultiSelectorOption<T> selectedItem: selectedItems) {
                if(selectedItem.equals(itemClicked))
                    continue;

                lastSelected = selectedItem;
                break;
            }
            if(lastSelected != null){
                selectedItems.remove(lastSelected);
                setStyleToItem(lastSelected, mapOptionsViewComponent.get(lastSelected));
            }
            selectedItems.clear();
            selectedItems.add(itemClicked);
        } else {
            // Multi-choice mode toggles the clicked item in or out.
            if(selectedItems.contains(itemClicked)) {
                selectedItems.remove(itemClicked);
            } else {
                selectedItems.add(itemClicked);
            }
        }

        // Undoes a deselection that would empty the list. With only A selected and this flag set,
        // clicking A removes it and then re-adds it, so A stays selected.
        if(atLeastOneMustBeSelected && selectedItems.isEmpty()){
            selectedItems.add(itemClicked);
        }

        setStyleToItem(itemClicked, mapOptionsViewComponent.get(itemClicked));
    }

    private void refreshAllItems(){
        // Restyles every built view from selectedItems; used after selection changes made outside
        // clicks.
        for (MultiSelectorOption<T> option: mapOptionsViewComponent.keySet()) {
            setStyleToItem(option, mapOptionsViewComponent.get(option));
        }
    }

    private void setItemsToFlexBox() {
        // The map is emptied even when nothing is rebuilt, so no stale views are restyled later.
        mapOptionsViewComponent.clear();

        if (options == null || flexboxLayout == null) {
            return;
        }

        flexboxLayout.removeAllViews();

        ArrayList<TextView> helpTextViews = new ArrayList<>();
        // Longest label so far by character count; ties keep the earlier label.
        String textNormingToMostLatsItem = null;
        for (int i = 0; i < options.size(); i++) {
            final MultiSelectorOption<T> option = options.get(i);
            // Inflated without a parent; the flexbox becomes its parent in addView below.
            View view = inflate(getContext(), R.layout.common_multiselector_view_item, null);

            if(itemSeparationMode == ItemSeparationMode.DETACHED) {
                View containerSelector = view.findViewById(R.id.container_selector);
                // Keep the detached item square
                ((ConstraintLayout.LayoutParams) containerSelector.getLayoutParams()).dimensionRatio = "1:1";
                containerSelector.setBackgroundResource(R.drawable.common_multiselector_view_item_background_round);
            } else {
                // Attached items get end-specific backgrounds by index; a single option has index
                // 0 and takes the first background.
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.common_multiselector_view_item_background_first);
                } else if (i == options.size() - 1) {
                    view.setBackgroundResource(R.drawable.common_multiselector_view_item_background_last);
                } else {
                    view.setBackgroundResource(R.drawable.common_multiselector_view_item_background_middle);
                }
            }

            AppCompatTextView tv = view.findViewById(R.id.text_view);
            AppCompatImageView imageView = view.findViewById(R.id.image_view);
            // Uppercasing uses the default locale and changes only the shown text, not rep.
            if (capitalizeRepresentation) {
                tv.setText(option.getRep().toUpperCase());
            } else {
                tv.setText(option.getRep());
            }

            // The size helper view of each item is collected so it can later be given the longest
            // label.
            helpTextViews.add((TextView) view.findViewById(R.id.text_view_size_helper));

            if(textNormingToMostLatsItem == null || textNormingToMostLatsItem.length() < tv.getText().toString().length()) {
                textNormingToMostLatsItem = tv.getText().toString();
            }

            ((TextView) view.findViewById(R.id.text_view_size_helper)).setText(tv.getText());

            // Applied only when positive; detached items also get the same minimum height.
            if (minOptionSize > 0) {
                view.setMinimumWidth(minOptionSize);
                if (itemSeparationMode == ItemSeparationMode.DETACHED) {
                    view.setMinimumHeight(minOptionSize);
                }
            }

            if (option.getRepIcon() != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(option.getRepIcon());
            } else {
                imageView.setVisibility(View.GONE);
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled options ignore clicks, and no listener is called. An enabled click
                    // notifies all listeners even when the selection did not change, as when the
                    // chosen item is clicked again in single-choice mode.
                    if(option.isEnabled()) {
                        itemClicked(option);

                        for (MultiSelectorSelectionChangedListener<T> listener : listeners) {
                            listener.selectionChanged(selectedItems);
                        }
                    }
                }
            });

            // Detached items wrap their content with weight 0; attached items match the parent
            // with weight 1.
            LayoutParams layoutParams =
                    new LayoutParams(
                            itemSeparationMode == ItemSeparationMode.DETACHED ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                            itemSeparationMode == ItemSeparationMode.DETACHED ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                            itemSeparationMode == ItemSeparationMode.DETACHED ? 0 : 1
                    );

            flexboxLayout.addView(view, layoutParams);

            mapOptionsViewComponent.put(option, view);

            // Styled right away, which is why selectedItems must already be seeded before this
            // rebuild.
            setStyleToItem(option, view);
        }

        // Every helper shows the longest label, so each item measures as if it held it: with Bus,
        // Tram and Metro, all three are sized for Metro.
        if(this.sameSizeForAllOptions) {
            for (TextView tv : helpTextViews) {
                tv.setText(textNormingToMostLatsItem);
            }
        }
    }

    private void setStyleToItem(MultiSelectorOption<T> option, View view) {
        TextView tv = view.findViewById(R.id.text_view);
        ImageView imageView = view.findViewById(R.id.image_view);

        Drawable backgroundDrawable;
        // Detached mode takes the round background from the inner container and attached mode from
        // the item root, matching where setItemsToFlexBox put it.
        if(itemSeparationMode == ItemSeparationMode.DETACHED) {
            backgroundDrawable = view.findViewById(R.id.container_selector).getBackground();
        } else {
            backgroundDrawable = view.getBackground();
        }
        // Selected wins over disabled, so a preselected disabled option still shows the primary
        // tint.
        if(selectedItems.contains(option)) {

            backgroundDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.m_white));

            int whiteColor = ContextCompat.getColor(getContext(), R.color.m_white);
            imageView.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
        } else if(!option.isEnabled()){
            int disabledColor = ContextCompat.getColor(getContext(), R.color.m_grey_300);
            backgroundDrawable.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            int color_icon = ContextCompat.getColor(getContext(), R.color.m_grey_600);
            imageView.setColorFilter(color_icon, PorterDuff.Mode.SRC_IN);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.m_grey_600));
        } else {

            // A null filter restores the drawable's own resource colors.
            backgroundDrawable.setColorFilter(null);

            //Set icon color
            int grey700color = ContextCompat.getColor(getContext(), R.color.m_grey_700);
            imageView.setColorFilter(grey700color, PorterDuff.Mode.SRC_IN);

            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.m_grey_700));
        }
    }

    //****************
    // Public methods
    //****************

    public void addListener(MultiSelectorSelectionChangedListener<T> listener){
        // Stored in a HashSet, so adding the same listener twice registers it once, and call order
        // is not fixed.
        listeners.add(listener);
    }

    public List<MultiSelectorOption<T>> getSelectedItems() {
        // Returns the live list, not a copy; changes made through it alter the selection without
        // restyling views.
        return selectedItems;
    }

    public void removeListener(MultiSelectorSelectionChangedListener<T> listener){
        listeners.remove(listener);
    }

    public void setOnlyOneCanBeSelected(boolean onlyOneCanBeSelected) {
        // Only the flag changes; existing multiple selections remain until the next click.
        this.onlyOneCanBeSelected = onlyOneCanBeSelected;

    }

    public void setOptions(List<MultiSelectorOption<T>> options) {
        this.options = options;

        // Selection is reseeded before the rebuild because setStyleToItem reads it for each new
        // view.
        selectedItems.clear();
        for (MultiSelectorOption<T> option: options) {
            if(option.isPreSelected())
                selectedItems.add(option);
        }

        // With either rule on and nothing preselected, the first option is selected: options A and
        // B with atLeastOneMustBeSelected give [A].
        if((this.onlyOneCanBeSelected || this.atLeastOneMustBeSelected) && !options.isEmpty() && selectedItems.isEmpty())
            selectedItems.add(options.get(0));

        this.setItemsToFlexBox();
    }

    public void setSelectedOptions(List<MultiSelectorOption<T>> selectedOptions) {
        selectedItems.clear();
        for (MultiSelectorOption<T> option: selectedOptions) {
            // Keeps only options present in the current list, in the given order, skipping
            // duplicates. The single-choice and at-least-one rules are not applied, an empty list
            // clears all, and listeners are not notified.
            if(this.options != null && this.options.contains(option) && !selectedItems.contains(option))
                selectedItems.add(option);
        }
        refreshAllItems();
    }


    //**************
    // Inner classes
    //**************

    public interface MultiSelectorSelectionChangedListener<T>{
        public void selectionChanged(List<MultiSelectorOption<T>> selectedItems);
    }

    /**
     * Options are compared by rep and value only; enabled and preSelected are not part of
     * equality.
     */
    public static class MultiSelectorOption<T> implements Serializable {
        private final String rep;
        private final T value;
        private final Drawable repIcon;
        private boolean enabled;
        private boolean preSelected;

        public MultiSelectorOption(String rep, T value) {
            this(rep, value, null);
        }

        public MultiSelectorOption(String rep, T value, Drawable repIcon) {
            this.rep = rep;
            this.value = value;
            this.repIcon = repIcon;
            this.enabled = true;
            this.preSelected = false;
        }

        public MultiSelectorOption(String rep, T value, Drawable repIcon, boolean enabled, boolean preSelected){
            this.rep = rep;
            this.value = value;
            this.repIcon = repIcon;
            this.enabled = enabled;
            this.preSelected = preSelected;
        }

        /**
         * Starts from the same defaults as the two-argument constructor: no icon, enabled and not
         * preselected.
         */
        public static class Builder<T>{
            private String rep;
            private T value;
            private Drawable repIcon;
            private boolean enabled;
            private boolean preSelected;

            public Builder(String rep, T value) {
                this.rep = rep;
                this.value = value;
                this.repIcon = null;
                this.enabled = true;
                this.preSelected = false;
            }

            public MultiSelectorOption<T> build(){
                return new MultiSelectorOption<>(rep, value, repIcon, enabled, preSelected);
            }

            public Builder enabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder preSelected(boolean preSelected) {
                this.preSelected = preSelected;
                return this;
            }

            public Builder repIcon(Drawable repIcon) {
                this.repIcon = repIcon;
                return this;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (o == null || getClass() != o.getClass())
                return false;

            MultiSelectorOption<?> that = (MultiSelectorOption<?>) o;

            // Both rep and value are dereferenced here and in hashCode, so options need non-null
            // ones.
            if (!rep.equals(that.rep))
                return false;

            return value.equals(that.value);
        }

        public String getRep() {
            return rep;
        }

        public Drawable getRepIcon() {
            return repIcon;
        }

        public T getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, which keeps the HashMap lookups in the
            // view consistent.
            int result = rep.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isPreSelected() {
            return preSelected;
        }

        public void setPreSelected(boolean preSelected) {
            this.preSelected = preSelected;
        }
    }
}
