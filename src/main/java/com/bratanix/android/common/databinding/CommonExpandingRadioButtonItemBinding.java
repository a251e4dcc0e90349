/*
 * Holds typed references to the common_expanding_radio_button_item layout, a FrameLayout root
 * around one AppCompatImageView. The inflate overloads create the layout unattached, add it to a
 * parent when asked, and hand the root to bind. bind finds the image by ID or throws a
 * NullPointerException naming the missing ID.
 */
package com.bratanix.android.common.databinding;

public final class CommonExpandingRadioButtonItemBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewItem;

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root; the parent only supplies
        // layout params and must be non-null if attachToParent is true.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.common_expanding_radio_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRootView() {
        return rootView;
    }

    private CommonExpandingRadioButtonItemBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imageViewItem) {
        this.rootView = rootView;
        this.imageViewItem = imageViewItem;
    }

    @androidx.annotation.NonNull
    public static CommonExpandingRadioButtonItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A missing required child leaves the block and ends in the exception below.
        int id;
        missingId: {
            id = com.bratanix.android.common.R.id.image_view_item;
            // The lookup searches the root's children and their descendants, not the root itself,
            // so an image_view_item ID on the root would not be found.
            androidx.appcompat.widget.AppCompatImageView imageViewItem = (androidx.appcompat.widget.AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
            // but does contain the image throws ClassCastException here.
            return new CommonExpandingRadioButtonItemBinding((android.widget.FrameLayout) rootView, imageViewItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
