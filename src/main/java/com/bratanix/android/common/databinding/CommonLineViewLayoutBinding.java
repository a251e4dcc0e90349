/*
 * Binds the line view layout: its RelativeLayout root also serves as the route text container, and
 * it holds a background image and a route text view found by id. bind resolves the children in a
 * fixed order and stops at the first one that is absent.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class CommonLineViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout containerTextRoute;

  @NonNull
  public final ImageView monitoredBackground;

  @NonNull
  public final TextView textRoute;

  private CommonLineViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerTextRoute, @NonNull ImageView monitoredBackground,
      @NonNull TextView textRoute) {
    this.rootView = rootView;
    this.containerTextRoute = containerTextRoute;
    this.monitoredBackground = monitoredBackground;
    this.textRoute = textRoute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLineViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLineViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_line_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLineViewLayoutBinding bind(@NonNull View rootView) {
    RelativeLayout containerTextRoute = (RelativeLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if monitored_background is found but text_route is not, id holds
    // R.id.text_route.
    missingId: {
      id = R.id.monitored_background;
      ImageView monitoredBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monitoredBackground == null) {
        break missingId;
      }

      id = R.id.text_route;
      TextView textRoute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRoute == null) {
        break missingId;
      }

      return new CommonLineViewLayoutBinding((RelativeLayout) rootView, containerTextRoute,
          monitoredBackground, textRoute);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
