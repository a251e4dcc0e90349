/*
 * Standalone variant that takes its layout from getLayoutResource. In its constructor it finds the
 * card, list, scroll arrow and no-results views by id and registers them through the superclass
 * setters.
 */
package com.bratanix.android.common.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

/**
 * The most simple implementation using a specialized standalone layout.
 */
public class AlternatingStandaloneSearchWidget extends AlternatingSearchWidget {

    public AlternatingStandaloneSearchWidget(final Context context) {

        this(context, null);
    }

    public AlternatingStandaloneSearchWidget(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public AlternatingStandaloneSearchWidget(final Context context, final AttributeSet attrs, final int defStyle) {

        // The lookups below search this view's own hierarchy, so views with these ids must already
        // be present when the superclass constructor returns, and search_view_list must be a
        // RecyclerView.
        super(context, attrs, defStyle);

        setSearchViewContainer(findViewById(R.id.search_view_card));
        setResultView((RecyclerView) findViewById(R.id.search_view_list));
        setScrollIndicators(findViewById(R.id.scrollArrowTop),
            findViewById(R.id.scrollArrowBottom));
        setResultViewContainer(findViewById(R.id.search_view_list_card));
        setNoResultViewContainer(findViewById(R.id.search_no_results_card));
        setNoResultTextView((TextView) findViewById(R.id.noResultsText));
    }

    @Override
    public int getLayoutResource() {

        return R.layout.search_widget_standalone;
    }
}
