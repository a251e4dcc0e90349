/*
 * Holds typed references to the views of the activity_date_time_picker layout: a CoordinatorLayout
 * root, its toolbar and a TPDateTimePickerView. Both inflate overloads inflate the layout detached
 * and pass the root to bind. bind looks up each required child by ID and either builds the holder
 * or throws a NullPointerException naming the missing ID. The root is exposed twice: as rootView
 * through getRoot and getRootView, and as the public coordinatorLayout field, which points at the
 * same object.
 */
package com.bratanix.android.common.databinding;

public final class ActivityDateTimePickerBinding {

    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @androidx.annotation.NonNull
    public final com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerView tpDateTimePickerView;

    @androidx.annotation.NonNull
    public static ActivityDateTimePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent, so the inflated layout gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static ActivityDateTimePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root itself
        // rather than the parent; attaching is done by hand below. The parent, when given, only
        // supplies layout params.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.activity_date_time_picker, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRootView() {
        return rootView;
    }

    private ActivityDateTimePickerBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar, @androidx.annotation.NonNull com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerView tpDateTimePickerView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.tpDateTimePickerView = tpDateTimePickerView;
    }

    @androidx.annotation.NonNull
    public static ActivityDateTimePickerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A missing required child leaves the block and ends in the exception below.
        int id;
        missingId: {
            // The root itself is the coordinator layout, so no lookup is needed; the cast throws
            // ClassCastException if bind is handed a view of another type.
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

            id = com.bratanix.android.common.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.tp_date_time_picker_view;
            com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerView tpDateTimePickerView = (com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tpDateTimePickerView == null) {
                break missingId;
            }

            return new ActivityDateTimePickerBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, coordinatorLayout, toolbar,
                    tpDateTimePickerView);
        }
        // id still holds the ID of the lookup that failed. For example, if the toolbar was found
        // but the picker was not, the message names tp_date_time_picker_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
