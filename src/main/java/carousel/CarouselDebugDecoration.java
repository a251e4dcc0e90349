/*
 * Draws debug lines over a carousel RecyclerView after its items are drawn: one vertical stroke
 * per entry in items, spanning the layout manager's padded height.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;

    public final List items;

    public CarouselDebugDecoration() {
        Paint debugPaint = new Paint();
        this.paint = debugPaint;
        debugPaint.setStrokeWidth(5.0f);
        debugPaint.setColor(-65281);
        this.items = Collections.unmodifiableList(new ArrayList());
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        Paint paint = this.paint;
        // The stroke width is read from a dimension resource on each draw, replacing the 5.0f set
        // in the constructor.
        float dimension = parent.getResources().getDimension(2131099889);
        paint.setStrokeWidth(dimension);

        for (DebugLine item : (List<DebugLine>) items) {
            item.getClass();

            // Linear blend of two colors with weight 0.0f, so each channel equals the first
            // color's, e.g. alpha = 1·a1 + 0·a2 = a1.
            float alpha = (1.0f - 0.0f) * Color.alpha(-65281) + 0.0f * Color.alpha(-16776961);
            float red = (1.0f - 0.0f) * Color.red(-65281) + 0.0f * Color.red(-16776961);
            float green = (1.0f - 0.0f) * Color.green(-65281) + 0.0f * Color.green(-16776961);
            float blue = (1.0f - 0.0f) * Color.blue(-65281) + 0.0f * Color.blue(-16776961);

            paint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));

            // The parent's layout manager must be a CarouselLayoutManager, or these casts throw
            // ClassCastException.
            float top = ((CarouselLayoutManager) parent.getLayoutManager()).getPaddingTop();
            RecyclerView.LayoutManager carouselLayoutManager = (CarouselLayoutManager) parent.getLayoutManager();

            // With left and right both 0, the line is vertical at the parent's left edge, running
            // from the top padding to the height minus the bottom padding.
            float left = 0f;
            float right = 0f;
            float bottom = carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
            Paint paint2 = paint;
            canvas.drawLine(left, top, right, bottom, paint2);
        }
    }
}
