/*
 * Gives every row of the recycler the same inset on all four sides, read once from the generic
 * padding dimension.
 */
package cardselection.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.R;

/**
 * Keeps the generic padding around every card row.
 */
public final class CardItemDecoration extends RecyclerView.ItemDecoration {

    public final int padding;

    public CardItemDecoration(Context context) {
        // Read in pixels at construction and fixed for the life of this decoration.
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.generic_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbouring rows add up, so two adjacent rows end up twice the padding
        // apart.
        outRect.set(padding, padding, padding, padding);
    }
}
