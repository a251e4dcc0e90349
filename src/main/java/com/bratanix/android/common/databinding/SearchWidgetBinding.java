/*
 * Binds the search_widget layout, a FrameLayout root wrapping one SearchView. bind finds the
 * search view by id and stores the root twice, once as the root and once as searchViewRoot.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class SearchWidgetBinding {
  private final FrameLayout rootView;

  public final SearchView searchView;

  /**
   * Not a separate child: it holds the same FrameLayout as the root.
   */
  public final FrameLayout searchViewRoot;

  public static SearchWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.search_widget, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private SearchWidgetBinding(FrameLayout rootView, SearchView searchView,
      FrameLayout searchViewRoot) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.searchViewRoot = searchViewRoot;
  }

  public static SearchWidgetBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    missingId: {
      // With a single lookup, any missing-view failure here reports the search_view id.
      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Both FrameLayout casts apply to the same root, so a root of another type fails at the
      // first cast with a ClassCastException.
      return new SearchWidgetBinding((FrameLayout) rootView, searchView, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
