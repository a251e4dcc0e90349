/*
 * Holds typed references to the activity_search_widget_standalone layout: a RelativeLayout root
 * and its StandaloneSearchWidget child. The inflate overloads inflate the layout without attaching
 * it, optionally add it to a parent, and pass the root to bind. bind finds the widget by ID or
 * throws a NullPointerException naming it. The searchDemoActivity field and rootView hold the same
 * RelativeLayout.
 */
package com.bratanix.android.common.databinding;

public final class ActivitySearchWidgetStandaloneBinding {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout searchDemoActivity;

    @androidx.annotation.NonNull
    public final com.bratanix.android.common.ui.view.search.StandaloneSearchWidget searchWidget;

    @androidx.annotation.NonNull
    public static ActivitySearchWidgetStandaloneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static ActivitySearchWidgetStandaloneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root; the parent
        // contributes only layout params.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.activity_search_widget_standalone, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRootView() {
        return rootView;
    }

    private ActivitySearchWidgetStandaloneBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView, @androidx.annotation.NonNull android.widget.RelativeLayout searchDemoActivity, @androidx.annotation.NonNull com.bratanix.android.common.ui.view.search.StandaloneSearchWidget searchWidget) {
        this.rootView = rootView;
        this.searchDemoActivity = searchDemoActivity;
        this.searchWidget = searchWidget;
    }

    @androidx.annotation.NonNull
    public static ActivitySearchWidgetStandaloneBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A missing required child leaves the block and ends in the exception below.
        int id;
        missingId: {
            // Casting the root throws ClassCastException unless the view passed in is a
            // RelativeLayout.
            android.widget.RelativeLayout searchDemoActivity = (android.widget.RelativeLayout) rootView;

            id = com.bratanix.android.common.R.id.search_widget;
            com.bratanix.android.common.ui.view.search.StandaloneSearchWidget searchWidget = (com.bratanix.android.common.ui.view.search.StandaloneSearchWidget) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchWidget == null) {
                break missingId;
            }

            return new ActivitySearchWidgetStandaloneBinding((android.widget.RelativeLayout) rootView, searchDemoActivity,
                    searchWidget);
        }
        // Only the search widget lookup can fail here, so the message always names the
        // search_widget resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
