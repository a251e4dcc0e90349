/*
 * Binds the tp_date_time_picker_dialog layout, whose LinearLayout root wraps a single required
 * TPDateTimePickerView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * returns a binding holding that view, or throws a NullPointerException with the resource name of
 * the view it could not find.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.tpdatetimepicker.TPDateTimePickerView;

public final class TpDateTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TPDateTimePickerView tpDateTimePickerView;

  private TpDateTimePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TPDateTimePickerView tpDateTimePickerView) {
    this.rootView = rootView;
    this.tpDateTimePickerView = tpDateTimePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpDateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpDateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.tp_date_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpDateTimePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports tp_date_time_picker_view.
      id = R.id.tp_date_time_picker_view;
      TPDateTimePickerView tpDateTimePickerView = (TPDateTimePickerView) ViewBindings.findChildViewById(rootView, id);
      if (tpDateTimePickerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TpDateTimePickerDialogBinding((LinearLayout) rootView, tpDateTimePickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
