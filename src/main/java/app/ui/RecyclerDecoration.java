package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.u0_2;

import com.google.android.material.datepicker.i_2;
import com.google.android.material.datepicker.u_2;
import com.google.android.material.datepicker.w_2;

/**
 * kind 0 draws row dividers; kind 1 holds date picker constraints.
 */
public final class RecyclerDecoration extends p0_2 {

  public final int kind;
  public final Object source;

  /**
   * Draws the drawable as a divider below each row except the last one.
   */
  public RecyclerDecoration(Drawable drawable) {
    this.kind = 0;
    this.source = drawable;
  }

  public RecyclerDecoration(i_2 datePickerConstraints) {
    this.kind = 1;
    this.source = datePickerConstraints;
    u_2.c(null);
    u_2.c(null);
      }

  @Override
  public final void e(Canvas canvas, RecyclerView recyclerView) {
        switch (kind){
          case 0:
        final int dividerLeft = recyclerView.getPaddingLeft();
            final int dividerRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
            final int childCount = recyclerView.getChildCount();
        // Stops two short of the count, so no divider is drawn below the last visible child; zero
        // or one child draws nothing.
        for (int i = 0; i <= childCount - 2; i++) {
          final View child = recyclerView.getChildAt(i);
          final u0_2 params = (u0_2) child.getLayoutParams();
          // The divider starts below the child's bottom margin and is as tall as the drawable's
          // intrinsic height.
          final int dividerTop = child.getBottom() + params.bottomMargin;
                Drawable drawable = (Drawable) source;
                final int dividerBottom = dividerTop + drawable.getIntrinsicHeight();
                drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                drawable.draw(canvas);
            }
            return;
          default:
            // The draw is skipped unless the adapter and layout manager are of these exact types.
            if (!(recyclerView.getAdapter() instanceof w_2) ||
                    !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }

            final w_2 adapter = (w_2) recyclerView.getAdapter();
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            throw null;
   }
  }
}
