/*
 * Draws a drawable as a horizontal divider under the visible rows of a RecyclerView.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the drawable as a divider between the rows (kind 0).
 */
public final class RecyclerDecoration extends RecyclerView.ItemDecoration {

  /**
   * The only constructor sets kind 0, so onDraw always takes the divider branch.
   */
  public final int kind;
  public final Object source;

  /**
   * Draws the drawable as a divider below each row except the last one.
   */
  public RecyclerDecoration(Drawable drawable) {
    this.kind = 0;
    this.source = drawable;
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        switch (kind){
          case 0:
        final int dividerLeft = recyclerView.getPaddingLeft();
            final int dividerRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
            final int childCount = recyclerView.getChildCount();
        // The loop stops at childCount - 2 and skips the last visible child; for example, 3
        // children get dividers under indices 0 and 1, while 0 or 1 child draw nothing.
        for (int i = 0; i <= childCount - 2; i++) {
          final View child = recyclerView.getChildAt(i);
          final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
          // The divider starts below the child's bottom margin, is as tall as the drawable's
          // intrinsic height, and spans the width inside the horizontal padding.
          final int dividerTop = child.getBottom() + params.bottomMargin;
                Drawable drawable = (Drawable) source;
                final int dividerBottom = dividerTop + drawable.getIntrinsicHeight();
                drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                drawable.draw(canvas);
            }
            return;
   }
  }
}
