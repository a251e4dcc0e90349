/*
 * Binds the tab_datetimepicker_page layout and exposes its clock_icon ImageButton and its
 * time_picker TimePicker. The inflate overloads create the tree and hand it to bind, which looks
 * the children up in a fixed order and throws if either is absent. The root is kept as a plain
 * View, so bind accepts any root type without a cast.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class TabDatetimepickerPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton clockIcon;

  @NonNull
  public final TimePicker timePicker;

  private TabDatetimepickerPageBinding(@NonNull View rootView, @NonNull ImageButton clockIcon,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDatetimepickerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDatetimepickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_datetimepicker_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDatetimepickerPageBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first failure, so if both clock_icon and
    // time_picker are absent the error names clock_icon.
    int id;
    missingId: {
      id = R.id.clock_icon;
      ImageButton clockIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new TabDatetimepickerPageBinding(rootView, clockIcon, timePicker);
    }
    // getResourceName turns the integer ID into its full resource name, in the form
    // package:type/entry, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
