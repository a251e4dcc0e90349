/*
 * Smooth scroller bound to the CarouselLayoutManager given at construction, which both overrides
 * consult instead of working from the RecyclerView alone.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

    /**
     * Both overrides null-check this field with getClass(), which throws NullPointerException when
     * it is null.
     */
    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);

        this.carouselLayoutManager = carouselLayoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
        carouselLayoutManager.getClass();
        throw null;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        carouselLayoutManager.getClass();
        return null;
    }
}
