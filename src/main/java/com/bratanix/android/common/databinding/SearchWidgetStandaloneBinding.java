/*
 * Binds the search_widget_standalone layout, a RelativeLayout root holding a SearchView, a
 * RecyclerView, two ImageViews, a TextView and three CardViews. bind resolves the eight children
 * by id in a fixed order, then reuses the root as searchViewRoot, and returns a holder of final
 * references to all of them. Both inflate variants end in bind, so a layout lacking any of the
 * eight ids fails at once.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

public final class SearchWidgetStandaloneBinding {
  private final RelativeLayout rootView;

  public final TextView noResultsText;

  public final ImageView scrollArrowBottom;

  public final ImageView scrollArrowTop;

  /**
   * Three distinct CardView fields exist; each comes from its own id, so the cards are never
   * interchangeable even though their types match.
   */
  public final CardView searchNoResultsCard;

  public final SearchView searchView;

  public final CardView searchViewCard;

  public final RecyclerView searchViewList;

  public final CardView searchViewListCard;

  /**
   * Same object as the root, not a looked-up child.
   */
  public final RelativeLayout searchViewRoot;

  public static SearchWidgetStandaloneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchWidgetStandaloneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching happens only through the
    // addView below.
    View view = inflater.inflate(R.layout.search_widget_standalone, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private SearchWidgetStandaloneBinding(RelativeLayout rootView, TextView noResultsText,
      ImageView scrollArrowBottom, ImageView scrollArrowTop, CardView searchNoResultsCard,
      SearchView searchView, CardView searchViewCard, RecyclerView searchViewList,
      CardView searchViewListCard, RelativeLayout searchViewRoot) {
    this.rootView = rootView;
    this.noResultsText = noResultsText;
    this.scrollArrowBottom = scrollArrowBottom;
    this.scrollArrowTop = scrollArrowTop;
    this.searchNoResultsCard = searchNoResultsCard;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
    this.searchViewList = searchViewList;
    this.searchViewListCard = searchViewListCard;
    this.searchViewRoot = searchViewRoot;
  }

  public static SearchWidgetStandaloneBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    // Eight lookups run in the order of the fields, and the first null breaks out with id still
    // set to its own value; for example, a missing scrollArrowTop is reported even when later
    // cards are also absent.
    missingId: {
      id = R.id.noResultsText;
      TextView noResultsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }
      id = R.id.scrollArrowBottom;
      ImageView scrollArrowBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArrowBottom == null) {
        break missingId;
      }
      id = R.id.scrollArrowTop;
      ImageView scrollArrowTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArrowTop == null) {
        break missingId;
      }
      id = R.id.search_no_results_card;
      CardView searchNoResultsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultsCard == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.search_view_card;
      CardView searchViewCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewCard == null) {
        break missingId;
      }
      // Cast to the androidx RecyclerView, so a view of another class under this id fails the cast
      // rather than being reported as missing.
      id = R.id.search_view_list;
      RecyclerView searchViewList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewList == null) {
        break missingId;
      }
      id = R.id.search_view_list_card;
      CardView searchViewListCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewListCard == null) {
        break missingId;
      }
      // Taken from the root only after all eight lookups succeed, so a wrong root type surfaces as
      // a ClassCastException here instead of a missing-view error.
      RelativeLayout searchViewRoot = (RelativeLayout) rootView;

      return new SearchWidgetStandaloneBinding((RelativeLayout) rootView, noResultsText,
          scrollArrowBottom, scrollArrowTop, searchNoResultsCard, searchView, searchViewCard,
          searchViewList, searchViewListCard, searchViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
