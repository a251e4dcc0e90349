/*
 * Binds the common_trip_view_between_stop_line layout: a LinearLayout root with a stop-name text
 * view and a time text view. bind finds both by id and throws, naming the first one missing.
 * inflate attaches to a parent only through addView.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class CommonTripViewBetweenStopLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewStopName;

  @NonNull
  public final AppCompatTextView textViewTime;

  private CommonTripViewBetweenStopLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewStopName, @NonNull AppCompatTextView textViewTime) {
    this.rootView = rootView;
    this.textViewStopName = textViewStopName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTripViewBetweenStopLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTripViewBetweenStopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.common_trip_view_between_stop_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTripViewBetweenStopLineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup break to one shared error path while id still
    // holds the id that was being searched.
    missingId: {
      id = R.id.text_view_stop_name;
      AppCompatTextView textViewStopName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStopName == null) {
        break missingId;
      }

      // Searched only after the stop-name view is found, so a layout missing both views reports
      // text_view_stop_name.
      id = R.id.text_view_time;
      AppCompatTextView textViewTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new CommonTripViewBetweenStopLineBinding((LinearLayout) rootView, textViewStopName,
          textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
