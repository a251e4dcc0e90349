/*
 * Robolectric tests for JourneyCourseView using the first_last_and_specials collapse strategy,
 * plus one test of JourneyCourseFragment's factory. rows() builds a compact view of a given height
 * with a preset item height of 50 and feeds it stops 0 to 9, marking the listed indexes important.
 * It then idles the main looper and turns each adapter item into either the stop name or an "N
 * stops" label. The expected lists have height / 50 rows: 250 gives 5 and 350 gives 7.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JourneyCourseViewTest {

    @Test
    public void firstLastAndSpecialsKeepsImportantStopAndCollapsesTheRest() {
        // Five rows: the first and last stops, the important one, and the two runs between them.
        assertEquals(List.of("Stop 0", "5 stops", "Stop 6", "2 stops", "Stop 9"), rows(250, 6));
    }

    @Test
    public void aSingleHiddenStopBetweenTwoShownStopsIsShownOnItsOwn() {
        // Stops 1 and 8 each lie alone between two shown stops, so they appear by name, while
        // stops 3 to 6 collapse into "4 stops".
        assertEquals(List.of("Stop 0", "Stop 1", "Stop 2", "4 stops", "Stop 7", "Stop 8", "Stop 9"), rows(350, 2, 7));
    }

    @Test
    public void aFragmentMadeByItsFactoryShowsItsStopList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, JourneyCourseFragment.newInstance(null)).commitNow();
        assertNotNull(activity.findViewById(R.id.stop_list_view));
    }

    private static List<String> rows(int height, Integer... important) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JourneyCourseView view = new JourneyCourseView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.collapseStopsStrategy, "first_last_and_specials").build());
        view.setPreSetItemHeight(50);
        view.setIsCompactView(true);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        List<JourneyCourseStop> stops = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Index i stays below 10, so "10:0" + i always gives a two-digit minute.
            JourneyCourseStop<Integer, String> stop = new JourneyCourseStop<>(i, "Stop " + i, "10:0" + i);
            stop.setIndex(i);
            // List.of(important) turns the varargs array into a list, and contains(i) matches the
            // boxed index against it.
            stop.setImportant(List.of(important).contains(i));
            stops.add(stop);
        }

        view.setStops(stops);
        // Idling the main looper runs work posted by setStops before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.stop_list_view);
        JourneyCourseListAdapter adapter = (JourneyCourseListAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            JourneyCourseDisplayedItem item = adapter.getViewModel(i);
            // An item representing more than one stop is labelled by its count; otherwise the
            // single stop's name is used.
            rows.add(item.getNbStopsRepresented() > 1 ? item.getNbStopsRepresented() + " stops" : item.getJourneyCourseStop().getName());
        }
        return rows;
    }
}
