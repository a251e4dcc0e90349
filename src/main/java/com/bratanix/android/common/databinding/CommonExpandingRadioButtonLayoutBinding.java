/*
 * Holds typed references to the common_expanding_radio_button_layout layout: a FrameLayout root
 * containing a second FrameLayout, an AppCompatImageView and two FlexboxLayouts. The inflate
 * overloads inflate unattached, optionally add the view to a parent, and pass it to bind. bind
 * resolves the four children by ID in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with that resource's name. Only when all four are found is the root cast
 * and the holder built.
 */
package com.bratanix.android.common.databinding;

public final class CommonExpandingRadioButtonLayoutBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout containerRadioSelectedItem;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewSelectedItem;

    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout layoutContainerSelectableItems;

    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout layoutSelectedItem;

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; attaching is done by hand
        // below.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.common_expanding_radio_button_layout, parent, false);
        // An attachToParent of true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRootView() {
        return rootView;
    }

    private CommonExpandingRadioButtonLayoutBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull android.widget.FrameLayout containerRadioSelectedItem,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imageViewSelectedItem,
            @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout layoutContainerSelectableItems,
            @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout layoutSelectedItem) {
        this.rootView = rootView;
        this.containerRadioSelectedItem = containerRadioSelectedItem;
        this.imageViewSelectedItem = imageViewSelectedItem;
        this.layoutContainerSelectableItems = layoutContainerSelectableItems;
        this.layoutSelectedItem = layoutSelectedItem;
    }

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A missing required child leaves the block and ends in the exception below.
        int id;
        missingId: {
            id = com.bratanix.android.common.R.id.container_radio_selected_item;
            // containerRadioSelectedItem is a child found by ID, distinct from the root, even
            // though both are FrameLayouts.
            android.widget.FrameLayout containerRadioSelectedItem = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerRadioSelectedItem == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.image_view_selected_item;
            androidx.appcompat.widget.AppCompatImageView imageViewSelectedItem = (androidx.appcompat.widget.AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelectedItem == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.layout_container_selectable_items;
            // Each FlexboxLayout needs its own lookup and cast; the cast throws ClassCastException
            // if the view carrying this ID is of another type.
            com.google.android.flexbox.FlexboxLayout layoutContainerSelectableItems = (com.google.android.flexbox.FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerSelectableItems == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.layout_selected_item;
            com.google.android.flexbox.FlexboxLayout layoutSelectedItem = (com.google.android.flexbox.FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectedItem == null) {
                break missingId;
            }

            // The root cast happens last, so a root of the wrong type is reported only after all
            // four children were found.
            return new CommonExpandingRadioButtonLayoutBinding((android.widget.FrameLayout) rootView, containerRadioSelectedItem,
                    imageViewSelectedItem, layoutContainerSelectableItems, layoutSelectedItem);
        }
        // For example, if image_view_selected_item is absent, id still holds that ID and the
        // message names it, and the two FlexboxLayouts are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
