/*
 * Binds the time_range_view layout, whose LinearLayout root holds a TextView for the date, a
 * RecyclerView list and a FrameLayout named time_range_picker. Both inflate paths end in bind,
 * which resolves the three children in order: date, list, picker. It throws at the first one that
 * is missing, so a returned binding never holds a null view.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class TimeRangeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeRangeDate;

  @NonNull
  public final RecyclerView timeRangeList;

  @NonNull
  public final FrameLayout timeRangePicker;

  private TimeRangeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView timeRangeDate,
      @NonNull RecyclerView timeRangeList, @NonNull FrameLayout timeRangePicker) {
    this.rootView = rootView;
    this.timeRangeDate = timeRangeDate;
    this.timeRangeList = timeRangeList;
    this.timeRangePicker = timeRangePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself rather than the
    // parent. That keeps root valid for bind in both branches.
    View root = inflater.inflate(R.layout.time_range_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeRangeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_range_date;
      TextView timeRangeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeRangeDate == null) {
        break missingId;
      }

      id = R.id.time_range_list;
      // The RecyclerView is only located here. Any adapter or layout manager has to be set by
      // whoever holds the binding.
      RecyclerView timeRangeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (timeRangeList == null) {
        break missingId;
      }

      id = R.id.time_range_picker;
      // If time_range_list was found but this lookup fails, id now holds time_range_picker, and
      // that is the name in the error.
      FrameLayout timeRangePicker = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeRangePicker == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind only works on views of that type.
      return new TimeRangeViewBinding((LinearLayout) rootView, timeRangeDate, timeRangeList,
          timeRangePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
