/*
 * Wraps the banner_journey_timetable layout, whose root is itself a RecyclerView, so rootView and
 * timetableProgressList refer to that one view. bind does no child lookups: it only checks for
 * null and casts the root.
 */
package com.bratanix.android.common.databinding;

public final class BannerJourneyTimetableBinding {

    @androidx.annotation.NonNull
    private final androidx.recyclerview.widget.RecyclerView rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView timetableProgressList;

    @androidx.annotation.NonNull
    public static BannerJourneyTimetableBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static BannerJourneyTimetableBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the RecyclerView root is what gets returned and bound; a true
        // attachToParent needs a non-null parent.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.banner_journey_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public androidx.recyclerview.widget.RecyclerView getRootView() {
        return rootView;
    }

    private BannerJourneyTimetableBinding(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView timetableProgressList) {
        this.rootView = rootView;
        this.timetableProgressList = timetableProgressList;
    }

    @androidx.annotation.NonNull
    public static BannerJourneyTimetableBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // This check is what rejects a null root, because nothing here dereferences rootView
        // before the cast, and casting null succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        androidx.recyclerview.widget.RecyclerView timetableProgressList = (androidx.recyclerview.widget.RecyclerView) rootView;

        return new BannerJourneyTimetableBinding((androidx.recyclerview.widget.RecyclerView) rootView, timetableProgressList);
    }
}
