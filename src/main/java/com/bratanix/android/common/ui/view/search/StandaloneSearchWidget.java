/*
 * Inflates the standalone layout and, once the base constructor has finished, hands each of its
 * views to the matching setter: the search card, the result list with its scroll arrows, the
 * result card, and the no-results card with its text. Every id must exist in that layout, because
 * most of these setters dereference the view they receive.
 */
package com.bratanix.android.common.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

public class StandaloneSearchWidget extends SearchWidget {
    public StandaloneSearchWidget(Context context) {
        this(context, null);
    }

    public StandaloneSearchWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandaloneSearchWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSearchViewContainer(findViewById( R.id.search_view_card));
        setResultView((RecyclerView) findViewById( R.id.search_view_list));
        setScrollIndicators(findViewById( R.id.scrollArrowTop), findViewById( R.id.scrollArrowBottom));
        setResultViewContainer(findViewById( R.id.search_view_list_card));
        setNoResultViewContainer(findViewById( R.id.search_no_results_card));
        setNoResultTextView((TextView) findViewById( R.id.noResultsText));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.search_widget_standalone;
    }
}
