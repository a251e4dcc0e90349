/*
 * Builds a bare Activity hosting a StandaloneSearchWidget with the category Stops and three items,
 * then types "STAT" and waits until results are shown. Each visible results row's text is read in
 * order. The expected rows are the category header, then the two items containing "Stat" in their
 * given order. An uppercase query matching mixed-case names means the match ignores case.
 */
package com.bratanix.android.common.ui.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StandaloneSearchWidgetTest {

    @Test
    public void typedQueryShowsOnlyMatchingItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandaloneSearchWidget widget = new StandaloneSearchWidget(activity);
        activity.setContentView(widget);
        widget.addCategories(new String[] {"Stops"});
        widget.addItems("Stops", Arrays.asList(new SearchItem<>(1, "Central Station"),
                new SearchItem<>(2, "Market Square"), new SearchItem<>(3, "Station Road")));

        widget.findViewById(R.id.search_view).requestFocus();
        widget.setSearchQuery("STAT", false);
        // The results appear asynchronously. The loop sleeps 20 ms and runs the main looper up to
        // 100 times, about two seconds, before the assertion.
        for (int i = 0; i < 100 && !widget.isResultsShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(widget.isResultsShown());
        RecyclerView results = widget.findViewById(R.id.search_view_list);
        List<String> shown = new ArrayList<>();
        // Only attached children are read, so the header and both matches must all be laid out.
        for (int i = 0; i < results.getChildCount(); i++) {
            shown.add(((TextView) results.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("Stops", "Central Station", "Station Road"), shown);
    }
}
