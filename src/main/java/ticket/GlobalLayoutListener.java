package ticket;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the ticket scrolled to its top sentinel after each layout pass, so the tariff list that
 * is laid out late does not pull the scroll view down to itself.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View scrollView;
    public final View sentinel;

    public GlobalLayoutListener(View scrollView, View sentinel) {
        this.scrollView = scrollView;
        this.sentinel = sentinel;
    }

    @Override
    public final void onGlobalLayout() {
        // This fires after every layout pass while registered, so the scroll is reset each time,
        // not just once; x always stays 0.
        scrollView.scrollTo(0, sentinel.getTop());
    }
}
