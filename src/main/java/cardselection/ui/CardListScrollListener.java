package cardselection.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.cardselection.presentation.display.CardListFragment;

/**
 * Shows or hides the "more below" hint of the card list as it scrolls.
 */
public final class CardListScrollListener extends RecyclerView.OnScrollListener {

    public final CardListFragment fragment;

    public CardListScrollListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView also calls this with zero deltas after a layout, so the hint updates
        // without a user scroll.
        fragment.updateLoadMoreVisibility();
    }
}
