/*
 * Wraps the common_expanding_floating_action_button_layout layout, whose LinearLayout root is
 * referenced both as rootView and as insertPointForFloatingButtonItem. inflate creates it
 * unattached and adds it to a parent on request. bind only null-checks and casts the root.
 */
package com.bratanix.android.common.databinding;

public final class CommonExpandingFloatingActionButtonLayoutBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout insertPointForFloatingButtonItem;

    @androidx.annotation.NonNull
    public static CommonExpandingFloatingActionButtonLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static CommonExpandingFloatingActionButtonLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the LinearLayout root comes back; an attachToParent of true needs
        // a non-null parent.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.common_expanding_floating_action_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRootView() {
        return rootView;
    }

    private CommonExpandingFloatingActionButtonLayoutBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.LinearLayout insertPointForFloatingButtonItem) {
        this.rootView = rootView;
        this.insertPointForFloatingButtonItem = insertPointForFloatingButtonItem;
    }

    @androidx.annotation.NonNull
    public static CommonExpandingFloatingActionButtonLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // This check is what rejects a null root, because no child lookup touches rootView and the
        // cast would let null through, yielding a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        android.widget.LinearLayout insertPointForFloatingButtonItem = (android.widget.LinearLayout) rootView;

        return new CommonExpandingFloatingActionButtonLayoutBinding((android.widget.LinearLayout) rootView,
                insertPointForFloatingButtonItem);
    }
}
