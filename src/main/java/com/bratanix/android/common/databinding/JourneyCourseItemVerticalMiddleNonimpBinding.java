package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.z0;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.AppResourceIds;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

/**
 * Binds the views of journey_course_item_vertical_middle_nonimp. All eight child views are
 * required, and each field is set once in the constructor.
 */
public final class JourneyCourseItemVerticalMiddleNonimpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalStopName;

  @NonNull
  public final TextView containerConnectionsDetails;

  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView labelConnections;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView stopNameTopLine;

  @NonNull
  public final TextView time;

  private JourneyCourseItemVerticalMiddleNonimpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalStopName, @NonNull TextView containerConnectionsDetails,
      @NonNull LinearLayout containerStop, @NonNull PearlNecklaceRoundView imagePearl,
      @NonNull TextView labelConnections, @NonNull TextView stopName,
      @NonNull TextView stopNameTopLine, @NonNull TextView time) {
    this.rootView = rootView;
    this.additionalStopName = additionalStopName;
    this.containerConnectionsDetails = containerConnectionsDetails;
    this.containerStop = containerStop;
    this.imagePearl = imagePearl;
    this.labelConnections = labelConnections;
    this.stopName = stopName;
    this.stopNameTopLine = stopNameTopLine;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is left to the
    // addView below, so a false flag never adds the view.
    View root = inflater.inflate(AppResourceIds.layout.journey_course_item_vertical_middle_nonimp, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // A null result for any id breaks out of this block to the throw below, so id still holds the
    // view that failed. Only the first missing id, in this order, is reported.
    missingId: {
      id = AppResourceIds.id.additional_stop_name;
      TextView additionalStopName = (TextView) z0.n(id, rootView);
      if (additionalStopName == null) {
        break missingId;
      }

      id = AppResourceIds.id.container_connections_details;
      TextView containerConnectionsDetails = (TextView) z0.n(id, rootView);
      if (containerConnectionsDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.container_stop;
      LinearLayout containerStop = (LinearLayout) z0.n(id, rootView);
      if (containerStop == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_pearl;
      PearlNecklaceRoundView imagePearl = (PearlNecklaceRoundView) z0.n(id, rootView);
      if (imagePearl == null) {
        break missingId;
      }

      id = AppResourceIds.id.label_connections;
      TextView labelConnections = (TextView) z0.n(id, rootView);
      if (labelConnections == null) {
        break missingId;
      }

      id = AppResourceIds.id.stop_name;
      TextView stopName = (TextView) z0.n(id, rootView);
      if (stopName == null) {
        break missingId;
      }

      id = AppResourceIds.id.stop_name_top_line;
      TextView stopNameTopLine = (TextView) z0.n(id, rootView);
      if (stopNameTopLine == null) {
        break missingId;
      }

      id = AppResourceIds.id.time;
      TextView time = (TextView) z0.n(id, rootView);
      if (time == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new JourneyCourseItemVerticalMiddleNonimpBinding((RelativeLayout) rootView,
          additionalStopName, containerConnectionsDetails, containerStop, imagePearl,
          labelConnections, stopName, stopNameTopLine, time);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
