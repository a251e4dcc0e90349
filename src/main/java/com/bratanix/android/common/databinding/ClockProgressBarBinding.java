/*
 * Holds typed references to the clock_progress_bar layout: a RelativeLayout root with a circular
 * ProgressBar, an ImageView and three AppCompatTextViews. The inflate overloads create the layout
 * without attaching it, optionally add it to a parent, and pass the root to bind. bind looks up
 * the five children in a fixed order and stops at the first one missing, reporting its resource
 * name in a NullPointerException. The root itself is also exposed as layoutComponent.
 */
package com.bratanix.android.common.databinding;

public final class ClockProgressBarBinding {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar circularProgressBar;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageViewDrawable;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutComponent;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewDuoTime;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewDuoUnit;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSolo;

    @androidx.annotation.NonNull
    public static ClockProgressBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public static ClockProgressBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // attaching happens below.
        android.view.View root = inflater.inflate(com.bratanix.android.common.R.layout.clock_progress_bar, parent, false);
        // Passing true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRootView() {
        return rootView;
    }

    private ClockProgressBarBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ProgressBar circularProgressBar,
            @androidx.annotation.NonNull android.widget.ImageView imageViewDrawable,
            @androidx.annotation.NonNull android.widget.RelativeLayout layoutComponent,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView textViewDuoTime,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView textViewDuoUnit,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView textViewSolo) {
        this.rootView = rootView;
        this.circularProgressBar = circularProgressBar;
        this.imageViewDrawable = imageViewDrawable;
        this.layoutComponent = layoutComponent;
        this.textViewDuoTime = textViewDuoTime;
        this.textViewDuoUnit = textViewDuoUnit;
        this.textViewSolo = textViewSolo;
    }

    @androidx.annotation.NonNull
    public static ClockProgressBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A missing required child leaves the block and ends in the exception below.
        int id;
        missingId: {
            id = com.bratanix.android.common.R.id.circular_progress_bar;
            // findChildViewById searches below the root for the ID; a null result means the layout
            // lacks this child.
            android.widget.ProgressBar circularProgressBar = (android.widget.ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.image_view_drawable;
            android.widget.ImageView imageViewDrawable = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewDrawable == null) {
                break missingId;
            }

            // layoutComponent needs no lookup because it is the root cast to RelativeLayout. A
            // root of another type therefore throws ClassCastException here, after the first two
            // lookups have passed.
            android.widget.RelativeLayout layoutComponent = (android.widget.RelativeLayout) rootView;

            id = com.bratanix.android.common.R.id.text_view_duo_time;
            androidx.appcompat.widget.AppCompatTextView textViewDuoTime = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewDuoTime == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.text_view_duo_unit;
            androidx.appcompat.widget.AppCompatTextView textViewDuoUnit = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewDuoUnit == null) {
                break missingId;
            }

            id = com.bratanix.android.common.R.id.text_view_solo;
            androidx.appcompat.widget.AppCompatTextView textViewSolo = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewSolo == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as layoutComponent, so both fields
            // hold the same view.
            return new ClockProgressBarBinding((android.widget.RelativeLayout) rootView, circularProgressBar, imageViewDrawable,
                    layoutComponent, textViewDuoTime, textViewDuoUnit, textViewSolo);
        }
        // id holds whichever lookup failed. For example, if text_view_duo_unit is absent, the
        // message names that resource, and the three views looked up before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
