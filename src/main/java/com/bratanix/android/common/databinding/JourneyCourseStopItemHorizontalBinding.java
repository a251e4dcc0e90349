/*
 * Binds a horizontal stop row rooted in a LinearLayout with two TextViews, a stop name and a time.
 * inflate creates the view from journey_course_stop_item_horizontal and passes it to bind. bind
 * looks up both children by ID, stops at the first one that is absent, and throws an exception
 * that names it.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class JourneyCourseStopItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  private JourneyCourseStopItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stopName, @NonNull TextView time) {
    this.rootView = rootView;
    this.stopName = stopName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCourseStopItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseStopItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the row root is what gets bound; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.journey_course_stop_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseStopItemHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // If stop_name is missing, time is never searched for and id still holds R.id.stop_name for
    // the exception message.
    missingId: {
      id = R.id.stop_name;
      TextView stopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout; binding any other view type throws ClassCastException
      // here.
      return new JourneyCourseStopItemHorizontalBinding((LinearLayout) rootView, stopName, time);
    }
    // getResourceName turns the integer ID into its full resource name, which gives the message a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
