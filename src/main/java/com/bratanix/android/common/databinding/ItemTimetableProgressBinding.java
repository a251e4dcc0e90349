/*
 * Binds the item_timetable_progress layout: a ConstraintLayout root with two ImageViews, two
 * Guidelines, a TextView and a RelativeLayout named timetableProgressBar. inflate creates the tree
 * from the layout resource and sends the root to bind. bind looks up the six children in
 * declaration order and stops at the first one absent. The thrown NullPointerException carries
 * that child's resource name, so a returned binding always has all six fields set.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class ItemTimetableProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentArrow;

  /**
   * Bound with the Guideline type, so both guideline ids must belong to Guideline views or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView numberIndicator;

  @NonNull
  public final ImageView plannedArrow;

  @NonNull
  public final RelativeLayout timetableProgressBar;

  private ItemTimetableProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentArrow, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView numberIndicator,
      @NonNull ImageView plannedArrow, @NonNull RelativeLayout timetableProgressBar) {
    this.rootView = rootView;
    this.currentArrow = currentArrow;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.numberIndicator = numberIndicator;
    this.plannedArrow = plannedArrow;
    this.timetableProgressBar = timetableProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.item_timetable_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableProgressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.current_arrow;
      ImageView currentArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentArrow == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      // A view of another type with this id throws ClassCastException rather than the missing-view
      // message.
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.number_indicator;
      TextView numberIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberIndicator == null) {
        break missingId;
      }

      id = R.id.planned_arrow;
      ImageView plannedArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plannedArrow == null) {
        break missingId;
      }

      id = R.id.timetable_progress_bar;
      // Last check; reaching it means the five earlier children were all found.
      RelativeLayout timetableProgressBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (timetableProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup passes.
      return new ItemTimetableProgressBinding((ConstraintLayout) rootView, currentArrow,
          guidelineLeft, guidelineRight, numberIndicator, plannedArrow, timetableProgressBar);
    }
    // id is the last one assigned before the break; e.g. a layout lacking only planned_arrow
    // passes four checks and reports planned_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
